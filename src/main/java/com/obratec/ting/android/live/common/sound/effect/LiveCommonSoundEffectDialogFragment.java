package com.obratec.ting.android.live.common.sound.effect;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.sound.effect.adapter.SoundEffectAdapter;

import app.resources2.StyleIds;
import app.resources2.ViewIds;

/**
 * Bottom panel with the room's sound effects (SoundEffectAdapter.BG_SOUNDS) in a four-column
 * grid: a tap plays the effect into the stream, and the ring on the item shows its progress.
 * Subclasses hand in the listener told of every bound and selected effect (traces, logs).
 */
public class LiveCommonSoundEffectDialogFragment extends LiveBaseDialogFragment {

    private static final int SPAN_COUNT = 4;

    protected RecyclerView effectListView;
    protected SoundEffectAdapter effectAdapter;

    public LiveCommonSoundEffectDialogFragment() {
        super();
    }

    /**
     * Listener for bound and selected effects; none by default.
     */
    public SoundEffectAdapter.EffectListener getItemClickListener() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.livecomm_dialog_sound_effect;
    }

    @Override
    public DialogParams getCustomLayoutParams() {
        DialogParams params = new DialogParams();
        params.style = StyleIds.LiveTransparentDialog;
        params.animations = StyleIds.host_popup_window_from_bottom_animation;
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return params;
    }

    @Override
    public void init() {
        effectListView = (RecyclerView) findViewById(ViewIds.live_effect_list);
        if (effectListView == null) {
            return;
        }
        effectAdapter = new SoundEffectAdapter(getContext());
        effectAdapter.setListener(getItemClickListener());
        effectListView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        effectListView.setAdapter(effectAdapter);
        // The adapter takes taps through its AdapterView-style onItemClick; each attached item view
        // forwards its click there with its adapter position.
        effectListView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(v -> {
                    int position = effectListView.getChildAdapterPosition(v);
                    if (position != RecyclerView.NO_POSITION && effectAdapter != null) {
                        effectAdapter.onItemClick(null, v, position, position);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                view.setOnClickListener(null);
            }
        });
    }

    @Override
    public void load() {
    }

    @Override
    public void onDestroyView() {
        // Stops the effect player and the progress animation with the panel.
        if (effectAdapter != null) {
            effectAdapter.release();
            effectAdapter = null;
        }
        super.onDestroyView();
    }
}

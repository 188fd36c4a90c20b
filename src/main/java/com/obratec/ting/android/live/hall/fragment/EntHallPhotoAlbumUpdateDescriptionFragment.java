/*
 * A bottom dialog that lists album description titles, each with a checkbox, and lets the user
 * pick one title or clear the current choice. initSelection stores the list and builds
 * selectedTitle as a fresh copy: from the passed title, from the first selected list entry, or as
 * an unselected placeholder of type -1. The row listeners dereference selectedTitle, so
 * initSelection has to run before rows are tapped. Taps and checkbox changes edit that copy, and
 * picking a different title dismisses the dialog. onDestroyView hands the copy to the listener
 * only if it is still marked selected. Rows are matched to the selection by type, not by object
 * identity.
 */
package com.obratec.ting.android.live.hall.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.view.widget.CustomSizeCheckBox;
import com.obratec.ting.android.live.hall.R;
import com.obratec.ting.android.live.hall.entity.EntRoomAlbumTitle;

import java.util.List;

import app.resources7.LiveViewIds;

public class EntHallPhotoAlbumUpdateDescriptionFragment extends LiveBaseDialogFragment {
    /**
     * Read at bind time by AlbumTitleAdapter. It is never modified here.
     */
    protected List<EntRoomAlbumTitle> albumTitles;
    /**
     * initSelection always assigns a new object here, so edits made in the dialog never change the
     * caller's title objects.
     */
    protected EntRoomAlbumTitle selectedTitle;
    protected OnAlbumTitleChosenListener listener;

    @Override
    public DialogParams getCustomLayoutParams() {
        // Anchors the dialog to the bottom of the screen, sizes its height to its content and
        // applies the host's bottom action style.
        DialogParams ret = super.getCustomLayoutParams();
        ret.gravity = Gravity.BOTTOM;
        ret.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ret.style = StyleIds.host_bottom_action_dialog;
        return ret;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_fra_ent_update_photo_album;
    }

    @Override
    public void load() {
    }

    @Override
    public void init() {
        RecyclerView recyclerView = (RecyclerView) findViewById(LiveViewIds.live_ent_photo_album_des_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        AlbumTitleAdapter adapter = new AlbumTitleAdapter();
        recyclerView.setAdapter(adapter);

        // Cancel only dismisses the dialog. onDestroyView still runs afterwards, so a selection
        // that is still marked selected, including one passed in to initSelection, is reported on
        // cancel too.
        findViewById(LiveViewIds.live_ent_update_album_canel).setOnClickListener(this::dismissOnCancel);
    }

    private void dismissOnCancel(View v) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reporting happens once, at teardown. A selection the user cleared (selected false)
        // reports nothing, since clearing rebinds the rows without dismissing.
        if (selectedTitle != null && selectedTitle.selected && listener != null) {
            listener.onTitleChosen(selectedTitle);
        }
    }

    public EntHallPhotoAlbumUpdateDescriptionFragment initSelection(List<EntRoomAlbumTitle> albumTitles, EntRoomAlbumTitle selectedTitle) {
        this.albumTitles = albumTitles;
        // Priority order: a selected passed title wins, then the first selected list entry, then a
        // placeholder. For example, a null passed title and the list [A unselected, B selected, C
        // selected] yield a copy of B.
        if (selectedTitle != null && selectedTitle.selected) {
            this.selectedTitle = new EntRoomAlbumTitle();
            this.selectedTitle.selected = true;
            this.selectedTitle.description = selectedTitle.description;
            this.selectedTitle.type = selectedTitle.type;
        } else {
            if (albumTitles != null) {
                for (EntRoomAlbumTitle title : albumTitles) {
                    if (title.selected) {
                        this.selectedTitle = new EntRoomAlbumTitle();
                        this.selectedTitle.selected = true;
                        this.selectedTitle.description = title.description;
                        this.selectedTitle.type = title.type;

                        break;
                    }
                }
            }
            if (this.selectedTitle == null) {
                this.selectedTitle = new EntRoomAlbumTitle();
                this.selectedTitle.selected = false;
                this.selectedTitle.description = "";
                //无内容下的类型默认返回-1
                this.selectedTitle.type = -1;
            }
        }

        return this;
    }

    /**
     * Returns this so it can be chained with initSelection.
     */
    public EntHallPhotoAlbumUpdateDescriptionFragment setListener(OnAlbumTitleChosenListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnAlbumTitleChosenListener {
        void onTitleChosen(EntRoomAlbumTitle result);
    }

    protected class AlbumTitleAdapter extends RecyclerView.Adapter<Holder> {

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return albumTitles != null ? albumTitles.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final EntRoomAlbumTitle albumTitle = albumTitles.get(position);
            // A recycled holder still carries the previous row's listener. Removing it first stops
            // setChecked from firing that listener with the old row's title.
            holder.checkBox.setOnCheckedChangeListener(null);
            // A row is checked only while a selection is active and its type equals the selected
            // type.
            if (selectedTitle != null && selectedTitle.selected && selectedTitle.type == albumTitle.type) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            holder.descriptionView.setText(albumTitle.description);
            // This listener is attached after setChecked above, so binding itself does not trigger
            // it. Checking the current type clears the selection and rebinds. Any other type
            // copies its values, marks them selected and dismisses, so onDestroyView reports it.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Decides by type alone and ignores isChecked: any check change on the
                    // currently selected type clears the selection.
                    if (selectedTitle.type == albumTitle.type) {
                        selectedTitle.selected = false;
                        selectedTitle.description = "";
                        //无内容下的类型默认返回-1
                        selectedTitle.type = -1;
                        notifyDataSetChanged();
                    } else {
                        selectedTitle.description = albumTitle.description;
                        selectedTitle.type = albumTitle.type;
                        selectedTitle.selected = true;
                        dismissAllowingStateLoss();
                    }
                }
            });
            // Shared by the whole row and its text. With a selection active, tapping the selected
            // type clears it and rebinds, keeping the dialog open. Tapping another type switches
            // to it and dismisses.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When nothing is selected, a tap copies the values, marks them selected and
                    // dismisses, so it is reported.
                    if (selectedTitle.selected) {
                        if (selectedTitle.type == albumTitle.type) {
                            selectedTitle.selected = false;
                            selectedTitle.description = "";
                            //无内容下的类型默认返回-1
                            selectedTitle.type = -1;
                            notifyDataSetChanged();
                        } else {
                            selectedTitle.description = albumTitle.description;
                            selectedTitle.type = albumTitle.type;
                            dismissAllowingStateLoss();
                        }
                    } else {
                        selectedTitle.selected = true;
                        selectedTitle.description = albumTitle.description;
                        selectedTitle.type = albumTitle.type;
                        dismissAllowingStateLoss();
                    }
                }
            };
            holder.itemView.setOnClickListener(clickListener);
            holder.descriptionView.setOnClickListener(clickListener);
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout_ attributes on the row layout's root are
            // not applied.
            View view = View.inflate(parent.getContext(), R.layout.live_layout_ent_album_title, null);
            return new Holder(view);
        }
    }

    /**
     * Looks up each row's text and checkbox once, when the holder is created, so binds can reuse
     * them.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public TextView descriptionView;
        public CustomSizeCheckBox checkBox;

        public Holder(@NonNull View itemView) {
            super(itemView);
            descriptionView = (TextView) itemView.findViewById(LiveViewIds.live_update_album_title);
            checkBox = (CustomSizeCheckBox) itemView.findViewById(LiveViewIds.live_choose_album_title);
        }
    }
}

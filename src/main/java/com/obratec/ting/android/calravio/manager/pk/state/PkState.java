/*
 * Sets out the lifecycle of a PK panel state: show into the tv view, set data, fade in, fade out,
 * then release. PkStateParams bundles the views, context, activity, inflater and enabled flag a
 * state needs. It can only be made through its nested builder, whose setters fill the fields and
 * whose build copies them over.
 */
package com.obratec.ting.android.calravio.manager.pk.state;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.calravio.view.pk.PkPanelView;
import com.obratec.ting.android.calravio.view.pk.PkTvView;

/**
 * pk界面状态
 *
 * @param <T>外部传进来的数据
 */
public interface PkState<T> {
    /**
     * 在{@link PkTvView}中显示
     */
    void show();

    /**
     * 设置数据
     */
    void setData(T t);

    /**
     * 渐显
     */
    void animateIn();

    /**
     * 渐隐
     */
    void animateOut();

    /**
     * 释放
     */
    void release();

    /**
     * The private constructor means instances come only from PkStateParamsBuilder.build. The
     * fields are package-private and are read by BasePkState's accessors.
     */
    class PkStateParams {
        /**
         * build copies whatever the builder holds and does no checks, so callers must set
         * panelView, tvView, context and inflater for these annotations to hold.
         */
        @NonNull
        PkPanelView panelView;
        @NonNull
        PkTvView tvView;
        @NonNull
        Context context;
        /**
         * Not marked NonNull, so getActivity in BasePkState may return null when setActivity was
         * never called.
         */
        FragmentActivity activity;
        @NonNull
        LayoutInflater inflater;
        /**
         * Defaults to false when setEnabled is not called.
         */
        boolean enabled;

        /**
         * Reads the builder's private fields through its static getters.
         */
        private PkStateParams(PkStateParamsBuilder pkStateParamsBuilder) {
            panelView = PkStateParamsBuilder.getPanelView(pkStateParamsBuilder);
            tvView = PkStateParamsBuilder.getTvView(pkStateParamsBuilder);
            context = PkStateParamsBuilder.getContext(pkStateParamsBuilder);
            activity = PkStateParamsBuilder.getActivity(pkStateParamsBuilder);
            inflater = PkStateParamsBuilder.getInflater(pkStateParamsBuilder);
            enabled = PkStateParamsBuilder.isEnabled(pkStateParamsBuilder);
        }


        /**
         * Each setter returns the builder so calls can be chained before build.
         */
        public final static class PkStateParamsBuilder {
            private PkPanelView panelView;
            private PkTvView tvView;
            private Context context;
            private FragmentActivity activity;
            private LayoutInflater inflater;
            private boolean enabled;

            public PkStateParamsBuilder setPanelView(PkPanelView panelView) {
                this.panelView = panelView;
                return this;
            }

            public PkStateParamsBuilder setTvView(PkTvView tvView) {
                this.tvView = tvView;
                return this;
            }

            public PkStateParamsBuilder setContext(Context context) {
                this.context = context;
                return this;
            }

            public PkStateParamsBuilder setActivity(FragmentActivity activity) {
                this.activity = activity;
                return this;
            }

            public PkStateParamsBuilder setInflater(LayoutInflater inflater) {
                this.inflater = inflater;
                return this;
            }

            public PkStateParamsBuilder setEnabled(boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            /**
             * Each call makes a new params object holding the builder's current values, so later
             * setter calls do not change params that were already built.
             */
            public PkStateParams build() {
                return new PkStateParams(this);
            }

            /**
             * These static getters exist only so the PkStateParams constructor can read the
             * builder's private fields.
             */
            static PkPanelView getPanelView(PkStateParamsBuilder builder) {
                return builder.panelView;
            }

            static PkTvView getTvView(PkStateParamsBuilder builder) {
                return builder.tvView;
            }

            static Context getContext(PkStateParamsBuilder builder) {
                return builder.context;
            }

            static FragmentActivity getActivity(PkStateParamsBuilder builder) {
                return builder.activity;
            }

            static LayoutInflater getInflater(PkStateParamsBuilder builder) {
                return builder.inflater;
            }

            static boolean isEnabled(PkStateParamsBuilder builder) {
                return builder.enabled;
            }
        }
    }
}

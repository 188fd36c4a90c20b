package com.obratec.ting.android.live.lifecycle;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * An interaction implementation that a ComponentHost makes: it is handed the host and the host's
 * arguments right after it is made.
 */
public interface HostAwareComponent {

    void setHost(ComponentHost<?> host);

    void setConfig(@Nullable Bundle config);
}

package com.obratec.ting.android.host.fragment.web.nativeweb;

import com.obratec.ting.android.host.hybrid.HybridFragment;

public class NativeHybridFragment extends HybridFragment {
}

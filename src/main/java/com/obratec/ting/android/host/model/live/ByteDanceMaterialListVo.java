package com.obratec.ting.android.host.model.live;

import java.util.List;

/**
 * The beauty materials of the live room: filters, stickers, AI gift effects, and the ids of the
 * stickers the user has starred.
 */
public class ByteDanceMaterialListVo {
    public List<ByteDanceMaterialVo> videoFxList;
    public List<ByteDanceMaterialVo> strickerList;
    public List<ByteDanceMaterialVo> aiGiftResourceVoList;
    public List<Integer> starIds;
}

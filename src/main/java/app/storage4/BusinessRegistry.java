/*
 * Defines the business configs in static blocks. Only those added to allBusinesses are visited by
 * AutoStorageCleaner, which here means the live and kids configs; rn, main and architect are
 * configured but not listed.
 */
package app.storage4;

import storage.clean.LiveGiftCleanStrategy;

import java.util.ArrayList;
import java.util.List;

public class BusinessRegistry {

    /**
     * Declared first so it exists before the static blocks below add to it, since static
     * initializers run in text order.
     */
    public static final List<BusinessConfig> allBusinesses = new ArrayList<>();

    public static final BusinessConfig rnBusiness = new BusinessConfig();


    /**
     * 直播业务
     */
    public static final BusinessConfig liveBusiness = new BusinessConfig();
    static {
        liveBusiness.setName("live_business");
        liveBusiness.setSubDir("gift");
        // 600 × 1024 × 1024 = 629,145,600 bytes. The handler is set after name, subDir and limit
        // because setHandler initialises it with them.
        liveBusiness.setSizeLimit(600 * 1024 * 1024L);
        liveBusiness.setHandler(new LiveGiftCleanStrategy());

        allBusinesses.add(liveBusiness);
    }

    static {
        rnBusiness.setName("rn_business");
        rnBusiness.setSizeLimit(300 * 1024 * 1024L);
    }


     public static final BusinessConfig mainBusiness = new BusinessConfig();
    static {
        mainBusiness.setName("main_business");
        mainBusiness.setSizeLimit(300 * 1024 * 1024L);
    }


    public static final BusinessConfig architectBusiness = new BusinessConfig();
    static {
        architectBusiness.setName("architect_business");
        architectBusiness.setSizeLimit(300 * 1024 * 1024L);
    }


    public static final BusinessConfig kidsBusiness = new BusinessConfig();
    static {
        kidsBusiness.setName("kids_business");
        // 2 × 1024 × 1024 = 2,097,152 bytes. With no handler, this config is cleaned by a
        // GeneralCleanStrategy.
        kidsBusiness.setSizeLimit(2  * 1024 * 1024L);

        allBusinesses.add(kidsBusiness);
    }

}

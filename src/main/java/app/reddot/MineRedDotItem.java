/*
 * Red dot entry for the mine tab; its name matches a default priority key.
 */
package app.reddot;

public class MineRedDotItem extends BaseRedDotItem {

    public MineRedDotItem(RedDotManager manager, RedDotConfig config) {
        super(manager, config);
    }

    @Override
    public String getName() {
        return "mine";
    }
}

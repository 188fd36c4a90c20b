package animation;

/**
 * The dialog whose view ViewAnimator animates out; ViewAnimator reads nothing from it.
 */
public interface DialogBase {
}

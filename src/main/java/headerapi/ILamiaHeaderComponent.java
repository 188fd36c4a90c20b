package headerapi;

/**
 * The audience room header ("LamiaHeaderComponent"): avatar decoration and celebration refreshes.
 */
public interface ILamiaHeaderComponent {
    void updateAvatarDecorate();
    void updateCelebration();
}

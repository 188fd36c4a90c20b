/*
 * Kinds of main-area animation that a MainAreaAnimConfig is built for.
 */
package app.mainarea

enum class AnimType {
    SOUND_EFFECT,
    WELCOME,
    FOLLOW,
    GIFT,
    FANS_CLUB,
    CUSTOM
}

/*
 * Describes one main-area animation: its AnimType, template id, position, image and loop count.
 * The companion factories build follow, welcome, gift and fans-club configs with the BIG position,
 * a per-type image key and a template id read from LiveSettingManager. Sound-effect configs take
 * an id supplied by the caller instead. equals and hashCode compare all six properties, so configs
 * with the same values count as equal.
 */
package app.mainarea

import androidx.annotation.DrawableRes
import live.setting.LiveSettingManager

/**
 * Only type and templateId are public; equals, hashCode and toString are the only readers of the
 * other four properties.
 */
class MainAreaAnimConfig(
    val type: AnimType,
    val templateId: Int,
    private val position: Position = Position.RIGHT,
    @param:DrawableRes private val imageResId: Int = 0,
    private val imageKey: String = "image_key",
    private val loops: Int = 1
) {
    enum class Position {
        RIGHT, BIG
    }

    companion object {
        @JvmStatic
        fun createFollow(): MainAreaAnimConfig {
            // Any exception while reading or parsing the id, such as a non-numeric value, falls
            // back to 101453. The same block repeats in each of the four factories below.
            val templateId = try {
                LiveSettingManager.getPrimaryAreaTemplateId("local1").toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                101453
            }
            return MainAreaAnimConfig(
                AnimType.FOLLOW,
                templateId,
                Position.BIG,
                imageKey = "follow_image"
            )
        }

        @JvmStatic
        fun createWelcome(): MainAreaAnimConfig {
            val templateId = try {
                LiveSettingManager.getPrimaryAreaTemplateId("local1").toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                101453
            }
            return MainAreaAnimConfig(
                AnimType.WELCOME,
                templateId,
                Position.BIG,
                imageKey = "welcome_image"
            )
        }

        @JvmStatic
        fun createGift(): MainAreaAnimConfig {
            val templateId = try {
                LiveSettingManager.getPrimaryAreaTemplateId("local1").toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                101453
            }
            return MainAreaAnimConfig(
                AnimType.GIFT,
                templateId,
                Position.BIG,
                imageKey = "gift_image"
            )
        }

        @JvmStatic
        fun createFansClub(): MainAreaAnimConfig {
            val templateId = try {
                LiveSettingManager.getPrimaryAreaTemplateId("local1").toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                101453
            }
            return MainAreaAnimConfig(
                AnimType.FANS_CLUB,
                templateId,
                Position.BIG,
                imageKey = "fans_club_image"
            )
        }

        /**
         * Keeps every default: the RIGHT position, image resource 0, the key "image_key" and one
         * loop.
         */
        @JvmStatic
        fun createSoundEffect(templateId: Int): MainAreaAnimConfig = MainAreaAnimConfig(
            AnimType.SOUND_EFFECT,
            templateId
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainAreaAnimConfig) return false
        if (type != other.type) return false
        if (templateId != other.templateId) return false
        if (position != other.position) return false
        if (imageResId != other.imageResId) return false
        if (imageKey != other.imageKey) return false
        return loops == other.loops
    }

    override fun hashCode(): Int {
        // Folds the same six properties as equals with a factor of 31, so equal configs always
        // share a hash code.
        var result = type.hashCode()
        result = 31 * result + templateId.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + imageResId.hashCode()
        result = 31 * result + imageKey.hashCode()
        result = 31 * result + loops.hashCode()
        return result
    }

    override fun toString(): String {
        return "MainAreaAnimConfig(type=$type, templateId=$templateId, position=$position, imageResId=$imageResId, imageKey=$imageKey, loops=$loops)"
    }
}

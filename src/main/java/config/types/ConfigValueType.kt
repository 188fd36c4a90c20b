/*
 * Config value types with integer codes, mapped back to a type by fromCode.
 */
package config.types

enum class ConfigValueType constructor(val code: Int) {
    STRING(0),
    JSON(1),
    INT(2),
    BOOL(3),
    FLOAT(4),
    LIST(5),
    MAP(6);

    companion object {
        /**
         * Scans the values in order and stops at the first match: fromCode(2) gives INT, and an
         * unmatched code such as 7 gives null.
         */
        fun fromCode(configValueType: Int): ConfigValueType? {
            var retureType: ConfigValueType? = null
            var types = ConfigValueType.values()
            var i = 0
            while(i < types.size && retureType === null) {
                if(types.get(i).code == configValueType) {
                    retureType = types.get(i)
                }
                i = i + 1
            }
            return retureType
        }
    }
}

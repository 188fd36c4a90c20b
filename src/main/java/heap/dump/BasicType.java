/*
 * Maps numeric type codes to value kinds and their byte sizes, with a lookup from code to
 * constant.
 */
package heap.dump;

import java.util.HashMap;
import java.util.Map;

public enum BasicType {
    OBJECT(2, 0),
    BOOLEAN(4, 1),
    CHAR(5, 2),
    FLOAT(6, 4),
    DOUBLE(7, 8),
    BYTE(8, 1),
    SHORT(9, 2),
    INT(10, 4),
    LONG(11, 8);

    public static Map<Integer, BasicType> byCode = new HashMap<>();
    public int typeCode;
    public int byteSize;

    static {
        BasicType[] types = values();
        int count = types.length;

        for (int index = 0; index < count; ++index) {
            BasicType type = types[index];
            byCode.put(type.typeCode, type);
        }

    }

    BasicType(int typeCode, int byteSize) {
        this.typeCode = typeCode;
        this.byteSize = byteSize;
    }

    public static BasicType fromCode(int code) {
        return byCode.get(code);
    }

    /**
     * Only OBJECT has size 0, so OBJECT.sizeOrDefault(4) gives 4, while LONG.sizeOrDefault(4)
     * gives 8.
     */
    public int sizeOrDefault(int defaultSize) {
        return this.byteSize != 0 ? this.byteSize : defaultSize;
    }
}

package app.gms.internal;

import java.util.List;

/**
 * Index checks that name the kind of value in their message.
 */
public final class ListChecks {
    public static void checkIndex(String kind, int index, List list) {
        // Valid indexes run from 0 to size minus 1. An empty list rejects every index, including
        // 0.
        if (index < 0 || index >= list.size()) {
            throw new IndexOutOfBoundsException(kind + " index " + index + " out of bounds for size " + list.size());
        }
    }
}

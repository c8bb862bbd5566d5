// Stand-in for the host platform's DB: an in-memory database of rows by entity, with one id sequence.
package kd.bos.db;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

public class DB {
    /**
     * Rows live only in this map, filled by load from a text file and lost when the process ends,
     * whereas the platform's DB reads and writes a real database.
     */
    private static final Map<String, List<DynamicObject>> TABLES = new HashMap<>();
    private static long sequence;

    public static synchronized long[] genLongIds(String table, int count) {
        long[] ids = new long[count];
        for (int i = 0; i < count; i++) {
            ids[i] = ++sequence;
        }
        return ids;
    }

    public static List<DynamicObject> rows(String entity) {
        return TABLES.getOrDefault(entity, new ArrayList<>());
    }

    public static Object value(String text) {
        return text.matches("\\d+") ? (Object) Long.valueOf(text) : text;
    }

    /** Replaces all rows with a data file's: "entity property=value ..." a line. */
    public static void load(Path file) throws IOException {
        TABLES.clear();
        for (String line : Files.readAllLines(file)) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            DynamicObject row = new DynamicObject();
            for (int i = 1; i < words.length; i++) {
                String[] pair = words[i].split("=", 2);
                String[] names = pair[0].split("\\.");
                DynamicObject target = row;
                for (int n = 0; n < names.length - 1; n++) {
                    DynamicObject next = (DynamicObject) target.get(names[n]);
                    if (next == null) {
                        next = new DynamicObject();
                        target.set(names[n], next);
                    }
                    target = next;
                }
                target.set(names[names.length - 1], value(pair[1]));
            }
            TABLES.computeIfAbsent(words[0], entity -> new ArrayList<>()).add(row);
        }
    }
}

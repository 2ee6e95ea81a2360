/*
 * Keeps an ordered table of coordinate-system names paired with integer codes and converts in both
 * directions by linear search. The table order is also the order of the list returned by
 * getListProjectedCGCS2000Key, so an index into that key list matches the same index in the table.
 * Each lookup returns the first match, a missing code gives an empty string and a missing name
 * gives -1.
 */
package com.telviro.shucai.util;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CoordinateSystems {
    /**
     * Built with double-brace initialisation, an anonymous ArrayList subclass whose instance block
     * adds the entries. The field is public, static and mutable, so anything added or removed
     * elsewhere changes every lookup below.
     */
    public static List<Map.Entry<String, Integer>> listProjectedCGCS2000 = new ArrayList<Map.Entry<String, Integer>>() {
        {
            add(new AbstractMap.SimpleEntry<>("China_2000", 4490));

            // Entries named by longitude from 75E to 135E in 3-degree steps; codes rise by one per
            // step from 4534 to 4554, e.g. 99E is (99 - 75) / 3 = 8 steps on, giving 4534 + 8 =
            // 4542.
            add(new AbstractMap.SimpleEntry<>("75E_3Degree_GKCM_CGCS2000", 4534));
            add(new AbstractMap.SimpleEntry<>("78E_3Degree_GKCM_CGCS2000", 4535));
            add(new AbstractMap.SimpleEntry<>("81E_3Degree_GKCM_CGCS2000", 4536));
            add(new AbstractMap.SimpleEntry<>("84E_3Degree_GKCM_CGCS2000", 4537));
            add(new AbstractMap.SimpleEntry<>("87E_3Degree_GKCM_CGCS2000", 4538));
            add(new AbstractMap.SimpleEntry<>("90E_3Degree_GKCM_CGCS2000", 4539));
            add(new AbstractMap.SimpleEntry<>("93E_3Degree_GKCM_CGCS2000", 4540));
            add(new AbstractMap.SimpleEntry<>("96E_3Degree_GKCM_CGCS2000", 4541));
            add(new AbstractMap.SimpleEntry<>("99E_3Degree_GKCM_CGCS2000", 4542));
            add(new AbstractMap.SimpleEntry<>("102E_3Degree_GKCM_CGCS2000", 4543));
            add(new AbstractMap.SimpleEntry<>("105E_3Degree_GKCM_CGCS2000", 4544));
            add(new AbstractMap.SimpleEntry<>("108E_3Degree_GKCM_CGCS2000", 4545));
            add(new AbstractMap.SimpleEntry<>("111E_3Degree_GKCM_CGCS2000", 4546));
            add(new AbstractMap.SimpleEntry<>("114E_3Degree_GKCM_CGCS2000", 4547));
            add(new AbstractMap.SimpleEntry<>("117E_3Degree_GKCM_CGCS2000", 4548));
            add(new AbstractMap.SimpleEntry<>("120E_3Degree_GKCM_CGCS2000", 4549));
            add(new AbstractMap.SimpleEntry<>("123E_3Degree_GKCM_CGCS2000", 4550));
            add(new AbstractMap.SimpleEntry<>("126E_3Degree_GKCM_CGCS2000", 4551));
            add(new AbstractMap.SimpleEntry<>("129E_3Degree_GKCM_CGCS2000", 4552));
            add(new AbstractMap.SimpleEntry<>("132E_3Degree_GKCM_CGCS2000", 4553));
            add(new AbstractMap.SimpleEntry<>("135E_3Degree_GKCM_CGCS2000", 4554));

            // Entries named by zone number 25 to 45; each code is 4488 plus the zone number, e.g.
            // zone 30 gives 4518.
            add(new AbstractMap.SimpleEntry<>("25_3Degree_GKZone_CGCS2000", 4513));
            add(new AbstractMap.SimpleEntry<>("26_3Degree_GKZone_CGCS2000", 4514));
            add(new AbstractMap.SimpleEntry<>("27_3Degree_GKZone_CGCS2000", 4515));
            add(new AbstractMap.SimpleEntry<>("28_3Degree_GKZone_CGCS2000", 4516));
            add(new AbstractMap.SimpleEntry<>("29_3Degree_GKZone_CGCS2000", 4517));
            add(new AbstractMap.SimpleEntry<>("30_3Degree_GKZone_CGCS2000", 4518));
            add(new AbstractMap.SimpleEntry<>("31_3Degree_GKZone_CGCS2000", 4519));
            add(new AbstractMap.SimpleEntry<>("32_3Degree_GKZone_CGCS2000", 4520));
            add(new AbstractMap.SimpleEntry<>("33_3Degree_GKZone_CGCS2000", 4521));
            add(new AbstractMap.SimpleEntry<>("34_3Degree_GKZone_CGCS2000", 4522));
            add(new AbstractMap.SimpleEntry<>("35_3Degree_GKZone_CGCS2000", 4523));
            add(new AbstractMap.SimpleEntry<>("36_3Degree_GKZone_CGCS2000", 4524));
            add(new AbstractMap.SimpleEntry<>("37_3Degree_GKZone_CGCS2000", 4525));
            add(new AbstractMap.SimpleEntry<>("38_3Degree_GKZone_CGCS2000", 4526));
            add(new AbstractMap.SimpleEntry<>("39_3Degree_GKZone_CGCS2000", 4527));
            add(new AbstractMap.SimpleEntry<>("40_3Degree_GKZone_CGCS2000", 4528));
            add(new AbstractMap.SimpleEntry<>("41_3Degree_GKZone_CGCS2000", 4529));
            add(new AbstractMap.SimpleEntry<>("42_3Degree_GKZone_CGCS2000", 4530));
            add(new AbstractMap.SimpleEntry<>("43_3Degree_GKZone_CGCS2000", 4531));
            add(new AbstractMap.SimpleEntry<>("44_3Degree_GKZone_CGCS2000", 4532));
            add(new AbstractMap.SimpleEntry<>("45_3Degree_GKZone_CGCS2000", 4533));

            add(new AbstractMap.SimpleEntry<>("WGS_1984", 4326));
        }
    };

    /**
     * Copies the names into a new list in table order, so changing the returned list does not
     * alter the table.
     */
    public static List<String> getListProjectedCGCS2000Key() {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, Integer> item : listProjectedCGCS2000) {
            list.add(item.getKey());
        }
        return list;
    }

    public static String getProjectedCGCS2000Key(int value) {
        for (Map.Entry<String, Integer> item : listProjectedCGCS2000) {
            // equals boxes the int argument and compares values, so codes outside the Integer
            // cache range still match, which == on two Integer objects would not guarantee.
            if (item.getValue().equals(value))
                return item.getKey();
        }
        // An unknown code returns an empty string, never null.
        return "";
    }

    public static int getProjectedCGCS2000Value(String key) {
        for (Map.Entry<String, Integer> item : listProjectedCGCS2000) {
            // The name match ignores case, so "wgs_1984" finds 4326; a null key matches nothing
            // because equalsIgnoreCase returns false for null.
            if (item.getKey().equalsIgnoreCase(key))
                return item.getValue();
        }
        // -1 marks an unknown name; no code in the table is negative, so it cannot be mistaken for
        // a real entry.
        return -1;
    }

}

package com.zallezo.movement.common;

import java.util.ArrayList;
import java.util.List;

public class SequenceGenerator {

    /**
     * @Title: generateSeqList
     * @Description: generate sequence list between startNum and endNum (at least 4 digits)
     * @Param: [base, startNum, endNum]
     * @return: java.util.List<java.lang.String>
     */
    public static List<String> generateSeqList(String base, int startNum, int endNum) {
        // At least four digits; a larger endNum widens every entry to its own digit count, e.g.
        // endNum 12345 gives log10 ≈ 4.09, so 5 digits and startNum 1 becomes "00001".
        int digits = 4;
        if (endNum >= Math.pow(10, digits)) {
            digits = (int) (Math.log10(endNum) + 1);
        }
        return generateSeqList(base, startNum, endNum, digits);
    }

    /**
     * @Title: generateSeqList
     * @Description: generate sequence list between startNum and endNum
     * @Param: [base, startNum, endNum, digits]
     * @return: java.util.List<java.lang.String>
     */
    public static List<String> generateSeqList(String base, int startNum, int endNum, int digits) {
        // Returns null, not an empty list, when the range is reversed; equal bounds give one
        // element.
        if (startNum > endNum) {
            return null;
        }
        List<String> seqList = new ArrayList<>();
        // Width is a minimum: digits 4 turns 7 into "0007", while 123456 stays "123456".
        String pattern = "%0" + digits + "d";
        for (int i = startNum; i <= endNum; i++) {
            String id = base + String.format(pattern, i);
            seqList.add(id);
        }

        return seqList;
    }

    /**
     * @Title: generateId
     * @Description: generate id string by adding one sequence number to base (4 digits)
     * @Param: [base, num]
     * @return: java.lang.String
     */
    public static String generateId(String base, int num) {
        int digits = 4;
        return generateId(base, num, digits);
    }

    /**
     * @Title: generateId
     * @Description: generate id string by adding one sequence number to base
     * @Param: [base, num, digits]
     * @return: java.lang.String
     */
    public static String generateId(String base, int num, int digits) {
        // Example: base "R", num 12, digits 4 gives "R0012".
        String pattern = "%0" + digits + "d";

        String id = base + String.format(pattern, num);
        return id;
    }
}

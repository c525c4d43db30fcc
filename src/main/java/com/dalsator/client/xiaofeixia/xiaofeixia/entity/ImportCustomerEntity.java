/*
 * Result of a customer import: an integer code, and a Data block that tallies the import.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

public class ImportCustomerEntity {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * Three separate tallies: successCount, repeatCount and failCount. The code does not require
     * them to add up to the number sent.
     */
    public static class Data {
        private int successCount;
        private int repeatCount;
        private int failCount;

        public int getSuccessCount() {
            return successCount;
        }

        public int getRepeatCount() {
            return repeatCount;
        }

        public int getFailCount() {
            return failCount;
        }
    }
}

package com.lanrotro.plantix.data.database.util;

import com.lanrotro.plantix.auth.PlantixAuth;

import java.util.ArrayList;
import java.util.List;

public final class RawQueryHelper {
    /**
     * Builds one INSERT statement as plain SQL text. Values are written into the text as literals, not
     * bound as parameters.
     */
    public static class InsertIntoBuilder {
        public final String destTableName;
        public List<String> columns;
        public List<String> values;

        public InsertIntoBuilder(String destTableName) {
            this.columns = new ArrayList<>();
            this.values = new ArrayList<>();

            PlantixAuth.notEmpty(destTableName, "String must not be empty!");
            this.destTableName = destTableName;
        }

        public String build() {
            // Only columns is checked. insert() adds to both lists together, so values always has the
            // same size.
            if(columns.isEmpty()){
                throw new IllegalStateException("Can't create insert statement without any values!");
            }

            StringBuilder query = new StringBuilder("INSERT INTO `")
                    .append(destTableName)
                    .append("` (");

            // For example, insert("a", 1) then insert("b", "x's") builds INSERT INTO `t` (`a`, `b`)
            // VALUES (1, 'x''s');
            for(int i = 0; i < columns.size(); i++) {
                query.append('`')
                        .append(columns.get(i))
                        .append('`');
                if(i < columns.size() - 1){
                    query.append(", ");
                } else {
                    query.append(") VALUES (");
                }
            }

            for(int i = 0; i < values.size(); i++) {
                query.append(values.get(i));
                if(i < values.size() - 1){
                    query.append(", ");
                } else {
                    query.append(");");
                }
            }
            return query.toString();
        }

        /**
         * Synchronized so that concurrent calls add each column and its value as a pair.
         */
        public synchronized InsertIntoBuilder insert(String column, Object value) {
            PlantixAuth.notEmpty(column, "String must not be empty!");

            // A null value becomes the SQL NULL literal.
            String insertValue = "null";
            if(value != null){
                if(value instanceof String) {
                    // Doubling single quotes keeps the string a single SQL literal.
                    insertValue = "'" + ((String)value).replaceAll("'", "''") + "'";
                } else if(value instanceof Boolean) {
                    insertValue = ((Boolean)value) ? "1" : "0";
                } else {
                    insertValue = value.toString();
                }
            }

            // A non-String value whose toString() is empty becomes '' so the VALUES list has no empty
            // slot.
            if(insertValue.isEmpty()){
                insertValue = "''";
            }

            // A duplicate is rejected before either list changes, so columns and values stay in step.
            if(columns.contains(column)){
                throw new IllegalArgumentException("Column: "+ column+ " already exists for insert query!");
            }
            columns.add(column);
            values.add(insertValue);
            return this;
        }
    }
}

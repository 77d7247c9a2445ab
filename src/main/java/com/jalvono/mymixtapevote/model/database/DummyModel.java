/*
 * A Sugar ORM record with a single text column and no accessors.
 */
package com.jalvono.mymixtapevote.model.database;

import com.orm.SugarRecord;

public class DummyModel extends SugarRecord {
    String dummyText;

    public DummyModel() {
    }


    public DummyModel(String dummyText) {
        this.dummyText = dummyText;
    }
}

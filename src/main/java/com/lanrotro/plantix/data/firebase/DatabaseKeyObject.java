package com.lanrotro.plantix.data.firebase;

/**
 * A database node that is told the key it was read under (the marshallers set it after reading).
 */
public interface DatabaseKeyObject {
    void setKey(String key);
}

package com.dorlalio.danwanqu.base;

/**
 * Holds getData() for {@link Response}. It sits in a class without type parameters so that
 * getData() keeps its own type parameter when a caller uses a raw Response: on a raw generic class
 * Java erases every member to Object, and "String data = response.getData()" would not compile.
 */
public abstract class BaseResponse {

    /**
     * Returns the data as stored, cast to whatever type the caller assigns it to. A wrong target
     * type throws ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    public <D> D getData() {
        return (D) rawData();
    }

    protected abstract Object rawData();
}

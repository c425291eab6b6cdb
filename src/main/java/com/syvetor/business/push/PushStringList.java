/*
 * A String-typed CodedResult whose two constructors just pass through to the superclass, one with
 * a capacity.
 */
package com.syvetor.business.push;

import unnamed.CodedResult;

public class PushStringList extends CodedResult<String> {

    public static final int DEFAULT_CAPACITY = 1;

    public PushStringList() {
        super();
    }

    public PushStringList(int capacity) {
        super(capacity);
    }

}

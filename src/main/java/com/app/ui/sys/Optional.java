/*
 * Holds a value together with a flag saying whether one was set, so a stored null differs from no
 * value at all. Instances are mutable: setValue and set overwrite in place, and clear resets both
 * fields.
 */
package com.app.ui.sys;

public final class Optional<T> {

    private T mValue = null;

    private boolean mHasValue = false;

    public Optional() {
        mHasValue = false;
    }

    public Optional(Optional<T> another) {
        mValue = another.mValue;
        mHasValue = another.mHasValue;
    }

    public Optional(T value) {
        mValue = value;
        mHasValue = true;
    }

    public T getValue() {
        return mValue;
    }

    public void setValue(T value) {
        mValue = value;
        mHasValue = true;
    }

    public boolean hasValue() {
        return mHasValue;
    }

    public boolean equalsValue(T value) {
        if (!mHasValue) {
            return false;
        }

        boolean result = false;
        // With a value present, null matches only null and otherwise equals() decides; an empty
        // instance matches nothing, not even null.
        if ((mValue != null) && (value != null)) {
            result = mValue.equals(value);
        } else {
            if (mValue == value) {
                result = true;
            }
        }

        return result;
    }

    public void clear() {
        mValue = null;
        mHasValue = false;
    }

    public void set(Optional<T> another) {
        mValue = another.mValue;
        mHasValue = another.mHasValue;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o == null) {
            result = false;
        } else if (o.getClass() != this.getClass()) {
            result = false;
        } else {
            @SuppressWarnings("unchecked")
            Optional<T> another = (Optional<T>) o;
            // Two empty instances are equal, one empty and one set are not, and two set ones
            // compare their values, so null equals null.
            if (mHasValue && another.mHasValue) {
                result = equalsValue(another.mValue);
            } else {
                if (mHasValue == another.mHasValue) {
                    result = true;
                }
            }
        }

        return result;
    }
}

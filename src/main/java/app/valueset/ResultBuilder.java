/*
 * Builds Result objects through chained setters that each return the same builder. A new builder
 * starts as a failure with code -1, no message and no value set. build() copies the current fields
 * into a ResultImpl with final fields, substituting a fresh empty ValueSet when none was set, so a
 * built result's values() is not null.
 */
package app.valueset;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class ResultBuilder {
    public boolean success = false;
    public int code = -1;
    public String message = null;
    public ValueSet values = null;

    public static final ResultBuilder create() {
        return new ResultBuilder();
    }

    /**
     * Each call makes a new result, so the builder can be changed and built again while earlier
     * results keep what they were built with.
     */
    public Result build() {
        return new ResultImpl(this.success,
                this.code,
                this.message,
                values == null ? ValueSetBuilder.create().build() : values);
    }


    public ResultBuilder setValues(ValueSet values) {
        this.values = values;
        return this;
    }

    public ResultBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ResultBuilder setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public ResultBuilder setCode(int code) {
        this.code = code;
        return this;
    }


    /**
     * Holder whose getters return the constructor arguments unchanged.
     */
    public static final class ResultImpl implements Result {
        public final boolean success;
        public final int code;
        public final String message;
        public final ValueSet values;

        public ResultImpl(boolean success, int code, String message, ValueSet values) {
            this.success = success;
            this.code = code;
            this.message = message;
            this.values = values;
        }

        @Override public int code() {
            return this.code;
        }

        @Override public boolean isSuccess() {
            return this.success;
        }

        @Override public String message() {
            return this.message;
        }

        @Override public ValueSet values() {
            return this.values;
        }
    }
}

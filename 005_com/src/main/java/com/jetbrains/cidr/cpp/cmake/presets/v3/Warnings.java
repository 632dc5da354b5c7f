/*
 * Maps a JSON object with the keys dev, deprecated, uninitialized, unusedCli and systemVars onto
 * five nullable Boolean fields through Gson annotations. The getters and setters only read and
 * write those fields. equals, hashCode and toString all treat null as its own value, distinct from
 * false, so an absent key and an explicit false give unequal objects.
 */
package com.jetbrains.cidr.cpp.cmake.presets.v3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Warnings {

    @SerializedName("dev")
    @Expose
    private Boolean dev;
    @SerializedName("deprecated")
    @Expose
    private Boolean deprecated;
    @SerializedName("uninitialized")
    @Expose
    private Boolean uninitialized;
    @SerializedName("unusedCli")
    @Expose
    private Boolean unusedCli;
    @SerializedName("systemVars")
    @Expose
    private Boolean systemVars;

    public Boolean getDev() {
        return dev;
    }

    public void setDev(Boolean dev) {
        this.dev = dev;
    }

    public Boolean getDeprecated() {
        return deprecated;
    }

    public void setDeprecated(Boolean deprecated) {
        this.deprecated = deprecated;
    }

    public Boolean getUninitialized() {
        return uninitialized;
    }

    public void setUninitialized(Boolean uninitialized) {
        this.uninitialized = uninitialized;
    }

    public Boolean getUnusedCli() {
        return unusedCli;
    }

    public void setUnusedCli(Boolean unusedCli) {
        this.unusedCli = unusedCli;
    }

    public Boolean getSystemVars() {
        return systemVars;
    }

    public void setSystemVars(Boolean systemVars) {
        this.systemVars = systemVars;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The prefix uses the identity hash, so two equal instances still print differently.
        sb.append(Warnings.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("dev");
        sb.append('=');
        // A null flag prints as <null>, not "null".
        sb.append(((this.dev == null) ? "<null>" : this.dev));
        sb.append(',');
        sb.append("deprecated");
        sb.append('=');
        sb.append(((this.deprecated == null) ? "<null>" : this.deprecated));
        sb.append(',');
        sb.append("uninitialized");
        sb.append('=');
        sb.append(((this.uninitialized == null) ? "<null>" : this.uninitialized));
        sb.append(',');
        sb.append("unusedCli");
        sb.append('=');
        sb.append(((this.unusedCli == null) ? "<null>" : this.unusedCli));
        sb.append(',');
        sb.append("systemVars");
        sb.append('=');
        sb.append(((this.systemVars == null) ? "<null>" : this.systemVars));
        sb.append(',');
        // Each field appends a trailing comma, which is then overwritten with the closing bracket,
        // giving for example
        // Warnings@1b6d3586[dev=true,deprecated=<null>,uninitialized=<null>,unusedCli=false,systemVars=<null>].
        if (sb.charAt((sb.length() - 1)) == ',') {
            sb.setCharAt((sb.length() - 1), ']');
        } else {
            sb.append(']');
        }
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Fields are folded in the order systemVars, dev, unusedCli, deprecated, uninitialized,
        // with null counting as 0; with all five null the result is
        // 1→31→961→29791→923521→28629151.
        int result = 1;
        result = ((result * 31) + ((this.systemVars == null) ? 0 : this.systemVars.hashCode()));
        result = ((result * 31) + ((this.dev == null) ? 0 : this.dev.hashCode()));
        result = ((result * 31) + ((this.unusedCli == null) ? 0 : this.unusedCli.hashCode()));
        result = ((result * 31) + ((this.deprecated == null) ? 0 : this.deprecated.hashCode()));
        result = ((result * 31) + ((this.uninitialized == null) ? 0 : this.uninitialized.hashCode()));
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here; subclasses of
        // Warnings are accepted.
        if ((other instanceof Warnings) == false) {
            return false;
        }
        Warnings rhs = ((Warnings) other);
        // Each field matches when both references are the same (which covers both null) or when a
        // non-null value equals the other, which keeps this consistent with hashCode.
        return ((((((this.systemVars == rhs.systemVars) || ((this.systemVars != null) && this.systemVars.equals(rhs.systemVars))) && ((this.dev == rhs.dev) || ((this.dev != null) && this.dev.equals(rhs.dev)))) && ((this.unusedCli == rhs.unusedCli) || ((this.unusedCli != null) && this.unusedCli.equals(rhs.unusedCli)))) && ((this.deprecated == rhs.deprecated) || ((this.deprecated != null) && this.deprecated.equals(rhs.deprecated)))) && ((this.uninitialized == rhs.uninitialized) || ((this.uninitialized != null) && this.uninitialized.equals(rhs.uninitialized))));
    }

}

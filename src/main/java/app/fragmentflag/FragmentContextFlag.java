/*
 * Reads the Hilt-bound set of values for the fragment getContext flag and reduces it to one
 * boolean: true when nothing is bound, otherwise the single bound value.
 */
package app.fragmentflag;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;

import dagger.hilt.internal.Preconditions;

import java.util.Set;

/**
 * A class with static methods for determining whether the fragment getContext fix is enabled.
 */
public final class FragmentContextFlag {

    public static boolean isEnabled(Context context) {
        Set<Boolean> flagValues = EntryPointAccessors.fromApplication(context, FlagEntryPoint.class)
                .getDisableFragmentGetContextFix();

        Preconditions.checkState(
                flagValues.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        if (flagValues.isEmpty()) {
            // The flag has not been declared. Return the default flag value, true.
            return true;
        } else {
            // The flag has been declared. Return the flag value.

            return flagValues.iterator().next();
        }
    }

    /**
     * Hilt entry point used to fetch the flag set from the application component; isEnabled
     * expects it to hold zero or one value.
     */
    public interface FlagEntryPoint {
        Set<Boolean> getDisableFragmentGetContextFix();
    }
}

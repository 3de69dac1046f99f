/*
 * Reports which mod loader this build targets; getCurrentTarget always returns the fixed string
 * "forge".
 */
package architectury_inject_deathlogplus1192_common_6d24f46f1d42489b8eb7744e5d287118_ce430a29a93fdd1a8f6337950aca06dac8d898e6cfa7045b1332154bb2dc8d18deathlogpluscommon1192110devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}

// Stand-in for the permission library's request callback (obfuscated d.c.a.d): only the members this app calls.
package d.c.a;

import java.util.List;

public interface d_2 {

    /** Some permissions were granted; {@code all} is true when every requested one was. */
    void b(List<String> granted, boolean all);

    /** Some permissions were denied; {@code never} is true when none may be asked again. */
    default void a(List<String> denied, boolean never) {
    }
}

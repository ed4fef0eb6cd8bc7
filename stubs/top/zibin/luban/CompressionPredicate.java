// Replacement for Luban (top.zibin.luban), not served here: only what the app calls.
package top.zibin.luban;

/**
 * Says whether a file should be compressed; a file it rejects is handed back as it is.
 */
public interface CompressionPredicate {

    boolean apply(String path);
}

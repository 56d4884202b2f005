// Stands in for the HTTP request library's plug-in: cache modes.
package i.f.b;

public enum b {
    ONLY_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}

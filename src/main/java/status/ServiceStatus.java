/*
 * Two service states: no connection, or the server under maintenance.
 */
package status;

public enum ServiceStatus {
    NO_CONNECTION,
    SERVER_MAINTENANCE
}

/*
 * Two outcomes an update reply can have: SUCCESS or FAIL.
 */
package app.update;

/**
 * Outcome of an update reply.
 */
public enum ResponseStatus {
	SUCCESS, FAIL
}

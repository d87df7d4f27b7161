package core;

/**
 * Stand-in for the Realtime Database's CompoundWrite as LocalStore names it; dbcore.PendingWrites
 * is the one used.
 */
public interface CompoundWrite {
}

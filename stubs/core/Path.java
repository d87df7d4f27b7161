package core;

/**
 * Stand-in for the Realtime Database's Path as LocalStore names it; dbcore.NodePath is the path
 * used.
 */
public interface Path {
}

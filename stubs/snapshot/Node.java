package snapshot;

/**
 * Stand-in for the Realtime Database's Node as LocalStore names it; dbnode.DataNode is the node
 * used.
 */
public interface Node {
}

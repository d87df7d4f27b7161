package mutation;

import java.util.List;

/**
 * Stand-in for Firestore's MutationBatch: the writes that one commit applies together.
 */
public final class WriteBatch {
    public final List<Write> writes;

    public WriteBatch(List<Write> writes) {
        this.writes = writes;
    }
}

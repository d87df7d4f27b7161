package mapping;

/**
 * Marks a value that Names.singletonMap keeps under its class.
 */
public interface TypeMapper {
}

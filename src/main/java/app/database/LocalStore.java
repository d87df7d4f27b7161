/*
 * Declares storage operations keyed by QuerySpec or Path: insert, update and delete of query
 * records, a delete by numeric id, a handle lookup per query, Node entries written at a path (one
 * variant with a delay), and links added, replaced or removed. runInTransaction takes a Callable
 * and returns a value of the Callable's type.
 */
package app.database;

import core.CompoundWrite;
import core.Path;

import dbcore.CacheNode;

import java.util.HashSet;
import java.util.concurrent.Callable;

import query.QuerySpec;

import snapshot.Node;

public interface LocalStore {
    <T> T runInTransaction(Callable<T> callable);

    void insertItem(QuerySpec query);

    void updateItem(QuerySpec query);

    void deleteItem(QuerySpec query);

    void deleteById(long id);

    CacheNode getRequestHandle(QuerySpec query);

    void insertEntry(Path path, Node node);

    void insertEntryWithDelay(Path path, Node node, long delay);

    void updateEntry(QuerySpec query, Node node);

    void addEntryLink(CompoundWrite write, Path path);

    void replaceLinks(QuerySpec query, HashSet links, HashSet otherLinks);

    void removeEntryLink(CompoundWrite write, Path path);

    void removeLinks(QuerySpec query, HashSet links);

    void scheduleTimeout(long timeout, CompoundWrite write, Path path);
}

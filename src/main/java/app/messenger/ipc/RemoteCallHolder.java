/*
 * Holds two untyped slots that several unrelated callbacks reuse, each method casting primary and
 * secondary to the types its constructor or caller put there. For messenger IPC, the binder
 * constructor fills one slot with a platform or compat messenger and sets the other to null. For
 * cached-data views, primary is a base path and secondary a write log, and the methods lay visible
 * pending writes over server data below that path. The remaining methods serve an HTTP download
 * that stores a versioned file, an auth sign-in reply, and a pair of byte wrappers.
 */
package app.messenger.ipc;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import app.support.ProxyCallback;

import authcall.AuthCallContext;
import com.google.android.gms.internal.firebase_auth_api.Bytes;
import com.google.android.gms.internal.firebase_auth_api.KeyPair;
import com.google.android.gms.internal.firebase_auth_api.RequestCallback;
import com.google.android.gms.internal.firebase_auth_api.SignInResponse;
import com.razorpay.CheckoutCodeHolder;
import com.razorpay.CheckoutCodeUtils;
import com.razorpay.CheckoutConfig;
import com.razorpay.HttpResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import dbcore.CacheNode;
import dbcore.NodePath;
import dbcore.PendingWrites;
import dbcore.WriteLog;
import dbnode.DataNode;
import dbnode.EmptyDataNode;
import dbnode.KeyedNode;
import dbnode.NodeKey;
import dbutil.Assertions;
import dbutil.ValueTree;
import prefs.PrefStore;

public final class RemoteCallHolder
  implements KeyPair, RequestCallback, com.razorpay.HttpCallback
{
  // What the two slots hold depends on the constructor that filled them.
  public Object primary;
  public Object secondary;
  
  public RemoteCallHolder(Object first, Object second)
  {
    primary = first;
    secondary = second;
  }
  
  /**
   * The int is unused, and the arguments are stored in reverse order: first into secondary, second
   * into primary.
   */
  public RemoteCallHolder(Object first, Object second, int ignored)
  {
    secondary = first;
    primary = second;
  }
  
  public RemoteCallHolder(IBinder binder)
    throws RemoteException
  {
    String descriptor = binder.getInterfaceDescriptor();
    if ("android.os.IMessenger".equals(descriptor))
    {
      primary = new Messenger(binder);
      secondary = null;
      return;
    }
    if ("com.google.android.gms.iid.IMessengerCompat".equals(descriptor))
    {
      secondary = new MessengerCompat(binder);
      primary = null;
      return;
    }
    // String.valueOf turns a null descriptor into the text "null", so the warning can still be
    // built before RemoteException is thrown.
    String descriptorText = String.valueOf(descriptor);
    Log.w("MessengerIpcClient",
        "Invalid interface descriptor: " + descriptorText);
    throw new RemoteException();
  }
  
  public RemoteCallHolder(byte[] firstKey, byte[] secondKey)
  {
    primary = Bytes.copyFrom(firstKey);
    secondary = Bytes.copyFrom(secondKey);
  }
  
  public final DataNode completeChild(NodeKey key, CacheNode source)
  {
    WriteLog writeLog = (WriteLog)secondary;
    NodePath path = ((NodePath)primary).child(key);
    // A complete visible write at the child's path is returned as is. Otherwise the child's
    // pending writes are applied to the cached child, but only when the cache reports that child
    // complete; if it doesn't, null is returned.
    DataNode node = writeLog.visibleWrites.completeNode(path);
    if (node == null)
    {
      if (source.isCompleteForChild(key)) {
        node = writeLog.visibleWrites.childWrites(path).applyTo(source.getNode().immediateChild(key));
      } else {
        node = null;
      }
    }
    return node;
  }
  
  public final DataNode completeEventCache(DataNode serverCache)
  {
    NodePath path = (NodePath)primary;
    // Passes the base path, the server cache, an empty list and false to calcEventCache.
    return ((WriteLog)secondary).calcEventCache(path, serverCache, Collections.emptyList(), false);
  }
  
  public final DataNode completeEventChildren(DataNode serverChildren)
  {
    WriteLog writeLog = (WriteLog)secondary;
    NodePath path = (NodePath)primary;
    DataNode result = EmptyDataNode.INSTANCE;
    DataNode complete = writeLog.visibleWrites.completeNode(path);
    // A complete write replaces all server children, and a leaf complete node contributes none,
    // which leaves the result empty.
    if (complete != null)
    {
      if (!complete.isLeaf()) {
        for (KeyedNode child : complete) {
          result = result.withChild(child.key, child.node);
        }
      }
    }
    else
    {
      PendingWrites writes = writeLog.visibleWrites.childWrites(path);
      for (KeyedNode child : serverChildren)
      {
        // Each server child gets only its own pending writes applied, found through a one-segment
        // path built from its key.
        DataNode merged = writes.childWrites(new NodePath(child.key)).applyTo(child.node);
        result = result.withChild(child.key, merged);
      }
      ArrayList<KeyedNode> children = new ArrayList<>();
      ValueTree tree = writes.tree;
      Object rootValue = tree.value;
      // When the write tree's root holds a node, that node's children are collected; otherwise
      // only direct subtrees that carry their own value are collected.
      if (rootValue != null)
      {
        for (KeyedNode child : (DataNode)rootValue) {
          children.add(new KeyedNode(child.key, child.node));
        }
      }
      else
      {
        for (Iterator iterator = tree.children.iterator(); iterator.hasNext();)
        {
          Map.Entry entry = (Map.Entry)iterator.next();
          ValueTree subtree = (ValueTree)entry.getValue();
          if (subtree.value != null) {
            children.add(new KeyedNode((NodeKey)entry.getKey(), (DataNode)subtree.value));
          }
        }
      }
      // These are added after the merged server children, so a written child replaces any entry
      // with the same key.
      for (KeyedNode child : children) {
        result = result.withChild(child.key, child.node);
      }
    }
    return result;
  }
  
  @Override
  public final void onResponse(HttpResponse response)
  {
    // The stored version is updated only when the payload yields a value and CheckoutCodeUtils.save
    // accepts it under the file name built from the version and CheckoutConfig's codeFileName; any
    // failure leaves both the field and the preference unchanged.
    if (response.body != null)
    {
      String code = CheckoutCodeUtils.decode(response.body);
      if (code != null)
      {
        // Here primary holds the version string and secondary the holder, and the raw body, not
        // the decoded value, is what gets saved.
        String fileName = CheckoutCodeUtils.fileName((String)primary, CheckoutConfig.getInstance().codeFileName);
        if (CheckoutCodeUtils.save(((CheckoutCodeHolder)secondary).context, fileName, response.body))
        {
          CheckoutCodeHolder holder = (CheckoutCodeHolder)secondary;
          holder.code = code;
          PrefStore.putString(holder.context, "magic_version", (String)primary);
        }
      }
    }
  }
  
  public final DataNode eventCacheAfterServerOverwrite(NodePath relativePath, DataNode existingEventSnap, DataNode existingServerSnap)
  {
    WriteLog writeLog = (WriteLog)secondary;
    Assertions.check("Either existingEventSnap or existingServerSnap must exist", existingEventSnap != null || existingServerSnap != null);
    NodePath path = ((NodePath)primary).append(relativePath);
    // A complete write at the target path shadows the server overwrite, so null is returned; with
    // no pending writes, the server child is returned unchanged.
    if (writeLog.visibleWrites.completeNode(path) == null)
    {
      PendingWrites writes = writeLog.visibleWrites.childWrites(path);
      if (writes.tree.isEmpty()) {
        return existingServerSnap.childAtPath(relativePath);
      }
      return writes.applyTo(existingServerSnap.childAtPath(relativePath));
    }
    return null;
  }
  
  public final DataNode shadowingWrite(NodePath relativePath)
  {
    WriteLog writeLog = (WriteLog)secondary;
    NodePath path = ((NodePath)primary).append(relativePath);
    // Returns null when no complete visible write covers the path.
    return writeLog.visibleWrites.completeNode(path);
  }
  
  @Override
  public final void onResponse(com.google.android.gms.internal.firebase_auth_api.AuthResponse result)
  {
    SignInResponse response = (SignInResponse)result;
    AuthCallContext context = (AuthCallContext)secondary;
    // This holder is passed along as the callback for the completion.
    ProxyCallback.completeSignIn((ProxyCallback)context.runner, response, (com.google.android.gms.internal.firebase_auth_api.AuthResultSender)context.request, this);
  }
  
  @Override
  public final Bytes zza()
  {
    // Casts primary, so it throws ClassCastException if this holder was built for another role.
    return (Bytes)primary;
  }
  
  /**
   * Forwards the string unchanged to the RequestCallback stored in primary.
   */
  @Override
  public final void zza(String error)
  {
    ((RequestCallback)primary).zza(error);
  }
  
  @Override
  public final Bytes zzb()
  {
    return (Bytes)secondary;
  }
}

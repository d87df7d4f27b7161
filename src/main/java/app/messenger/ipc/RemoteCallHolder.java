package app.messenger.ipc;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import app.support.ProxyCallback;

import authcall.AuthCallContext;
import com.google.android.gms.internal.firebase_auth_api.d1_2;
import com.google.android.gms.internal.firebase_auth_api.ha;
import com.google.android.gms.internal.firebase_auth_api.sh;
import com.google.android.gms.internal.firebase_auth_api.x_2;
import com.razorpay.a2_2;
import com.razorpay.k_2;
import com.razorpay.v0_2;
import com.razorpay.w1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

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

/**
 * Holds two untyped slots shared by several unrelated callback interfaces; each method casts them
 * to the types its own constructor stored, so calling a method on a holder built by a different
 * constructor fails with ClassCastException.
 */
public final class RemoteCallHolder
  implements ha, x_2, com.razorpay.l_2
{
  // What the two slots hold depends on the constructor that filled them.
  public Object primary;
  public Object secondary;
  
  public RemoteCallHolder(Object paramObject1, Object paramObject2)
  {
    primary = paramObject1;
    secondary = paramObject2;
  }
  
  /**
   * The int argument is ignored; it only picks this overload, which stores the arguments in
   * reverse order to the two-argument constructor.
   */
  public RemoteCallHolder(Object paramObject1, Object paramObject2, int paramInt)
  {
    secondary = paramObject1;
    primary = paramObject2;
  }
  
  public RemoteCallHolder(IBinder paramIBinder)
    throws RemoteException
  {
    // Exactly one slot is non-null on success, telling which transport the binder speaks; any
    // other descriptor throws RemoteException and leaves nothing usable.
    Object localObject = paramIBinder.getInterfaceDescriptor();
    if ("android.os.IMessenger".equals(localObject))
    {
      primary = new Messenger(paramIBinder);
      secondary = null;
      return;
    }
    if ("com.google.android.gms.iid.IMessengerCompat".equals(localObject))
    {
      secondary = new MessengerCompat(paramIBinder);
      primary = null;
      return;
    }
    // String.valueOf turns a null descriptor into "null", so the warning still prints and the
    // constructor still throws.
    String str = String.valueOf(localObject);
    Log.w("MessengerIpcClient",
        str.length() != 0 ? "Invalid interface descriptor: ".concat(str)
        : new String("Invalid interface descriptor: "));
    throw new RemoteException();
  }
  
  public RemoteCallHolder(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
  {
    primary = sh.a(paramArrayOfByte1);
    secondary = sh.a(paramArrayOfByte2);
  }
  
  public final DataNode completeChild(NodeKey paramNodeKey, com.bumptech.glide.manager.a_2 paramSource)
  {
    // Writes that fully cover the child path win; otherwise the child is built only when the
    // source reports it complete, and null means it cannot be determined yet.
    WriteLog localWriteLog = (WriteLog)secondary;
    NodePath localNodePath = ((NodePath)primary).child(paramNodeKey);
    DataNode localDataNode = localWriteLog.visibleWrites.completeNode(localNodePath);
    if (localDataNode == null)
    {
      if (paramSource.b(paramNodeKey)) {
        localDataNode = localWriteLog.visibleWrites.childWrites(localNodePath).applyTo(paramSource.a().immediateChild(paramNodeKey));
      } else {
        localDataNode = null;
      }
    }
    return localDataNode;
  }
  
  public final DataNode completeEventCache(DataNode paramDataNode)
  {
    NodePath localNodePath = (NodePath)primary;
    return ((WriteLog)secondary).calcEventCache(localNodePath, paramDataNode, Collections.emptyList(), false);
  }
  
  /**
   * The result never has a leaf root: a complete leaf node contributes no children and yields the
   * empty node.
   */
  public final DataNode completeEventChildren(DataNode paramDataNode)
  {
    WriteLog localWriteLog = (WriteLog)secondary;
    NodePath localNodePath = (NodePath)primary;
    DataNode localResult = EmptyDataNode.INSTANCE;
    DataNode localComplete = localWriteLog.visibleWrites.completeNode(localNodePath);
    if (localComplete != null)
    {
      if (!localComplete.isLeaf()) {
        for (KeyedNode localChild : localComplete) {
          localResult = localResult.withChild(localChild.key, localChild.node);
        }
      }
    }
    else
    {
      // Children from the given node are merged with the writes under them first; children set
      // directly by pending writes are then layered on top and replace them.
      PendingWrites localWrites = localWriteLog.visibleWrites.childWrites(localNodePath);
      for (KeyedNode localChild : paramDataNode)
      {
        DataNode localMerged = localWrites.childWrites(new NodePath(localChild.key)).applyTo(localChild.node);
        localResult = localResult.withChild(localChild.key, localMerged);
      }
      ArrayList<KeyedNode> localList = new ArrayList<>();
      ValueTree localTree = localWrites.tree;
      Object localRootValue = localTree.value;
      // A value at the root of the write tree overwrites the whole node, so its children are used
      // and the per-child values of the subtrees are ignored.
      if (localRootValue != null)
      {
        for (KeyedNode localChild : (DataNode)localRootValue) {
          localList.add(new KeyedNode(localChild.key, localChild.node));
        }
      }
      else
      {
        for (Iterator localIterator = localTree.children.iterator(); localIterator.hasNext();)
        {
          Map.Entry localEntry = (Map.Entry)localIterator.next();
          ValueTree localValue = (ValueTree)localEntry.getValue();
          if (localValue.value != null) {
            localList.add(new KeyedNode((NodeKey)localEntry.getKey(), (DataNode)localValue.value));
          }
        }
      }
      for (KeyedNode localChild : localList) {
        localResult = localResult.withChild(localChild.key, localChild.node);
      }
    }
    return localResult;
  }
  
  @Override
  public final void d(v0_2 paramResult)
  {
    // The stored version is updated only when the payload yields a value and k_2.w accepts it for
    // the key built from the version and w1_2's p field; any failure leaves both the field and the
    // preference unchanged.
    if (paramResult.b != null)
    {
      String localObject = k_2.b(paramResult.b);
      if (localObject != null)
      {
        String str = k_2.t((String)primary, w1_2.e().p);
        if (k_2.w(((a2_2)secondary).a, str, paramResult.b))
        {
          a2_2 localHolder = (a2_2)secondary;
          localHolder.b = localObject;
          PrefStore.putString(localHolder.a, "magic_version", (String)primary);
        }
      }
    }
  }
  
  public final DataNode eventCacheAfterServerOverwrite(NodePath paramNodePath, DataNode paramEventSnap, DataNode paramServerSnap)
  {
    WriteLog localWriteLog = (WriteLog)secondary;
    // Passing null for the event snapshot is allowed, but when no complete write covers the path,
    // the server snapshot is dereferenced and must be non-null.
    Assertions.check("Either existingEventSnap or existingServerSnap must exist", paramEventSnap != null || paramServerSnap != null);
    NodePath localNodePath = ((NodePath)primary).append(paramNodePath);
    if (localWriteLog.visibleWrites.completeNode(localNodePath) == null)
    {
      PendingWrites localWrites = localWriteLog.visibleWrites.childWrites(localNodePath);
      // An empty write tree skips applyTo and returns the server child as is.
      if (localWrites.tree.isEmpty()) {
        return paramServerSnap.childAtPath(paramNodePath);
      }
      return localWrites.applyTo(paramServerSnap.childAtPath(paramNodePath));
    }
    // Null means a complete visible write shadows this path, so the server data is not used.
    return null;
  }
  
  public final DataNode shadowingWrite(NodePath paramNodePath)
  {
    WriteLog localWriteLog = (WriteLog)secondary;
    NodePath localNodePath = ((NodePath)primary).append(paramNodePath);
    return localWriteLog.visibleWrites.completeNode(localNodePath);
  }
  
  @Override
  public final void g(com.google.android.gms.internal.firebase_auth_api.p_2 paramResult)
  {
    d1_2 localResponse = (d1_2)paramResult;
    AuthCallContext localContext = (AuthCallContext)secondary;
    ProxyCallback.completeSignIn((ProxyCallback)localContext.runner, localResponse, (com.google.android.gms.internal.firebase_auth_api.d_2)localContext.request, this);
  }
  
  @Override
  public final sh zza()
  {
    return (sh)primary;
  }
  
  @Override
  public final void zza(String paramString)
  {
    ((x_2)primary).zza(paramString);
  }
  
  @Override
  public final sh zzb()
  {
    return (sh)secondary;
  }
}

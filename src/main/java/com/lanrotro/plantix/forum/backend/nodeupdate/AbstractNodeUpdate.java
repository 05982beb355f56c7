/*
 * Collects pending database writes in a map from slash-joined paths under a root node to values,
 * where a null value marks a deletion. Subclasses fill the map through add, remove and the map
 * helpers, and execute guards that an instance runs at most once and reports when nothing was
 * collected. The map is exposed by getUpdateMap and can be emptied with clearUpdate.
 */
package com.lanrotro.plantix.forum.backend.nodeupdate;

import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Common util functions around node updates.
 *
 */
public abstract class AbstractNodeUpdate<T> implements INodeUpdate<T> {
    private static final PLogger LOG = PLogger.forClass(AbstractNodeUpdate.class);

    protected boolean executed;
    protected Map<String, Object> updateMap = new HashMap<>();
    private String rootReference;

    protected AbstractNodeUpdate(String pRootReference) {
        setRootReference(pRootReference);
    }

    /**
     * Keys get the root and node each followed by a slash: root "posts" and node "abc" give the
     * key "posts/abc/".
     */
    protected void add(String pNode, Object o) {
        updateMap.put(getFullNode(pNode), o);
    }

    protected void remove(String pNode) {
        updateMap.put(getFullNode(pNode), null);
    }

    /**
     * Drops a pending entry for the node, unlike remove, which schedules a deletion by storing
     * null.
     */
    protected void clearNode(String pNode) {
        updateMap.remove(getFullNode(pNode));
    }

    /**
     * Node "likes" and key "u1" under root "posts" give the key "posts/likes/u1/".
     */
    protected void addInMap(String pNode, String pKey, Object o) {
        add(getMapNode(pNode, pKey), o);
    }

    protected void removeInMap(String pNode, String pKey) {
        add(getMapNode(pNode, pKey), null);
    }

    protected String getMapNode(String pNode, String pKey) {
        return pNode+"/"+pKey;
    }

    protected String getFullNode(String pNode) {
        LOG.t("getFullNode()");
        return getRoot() + buildNode(pNode);
    }

    protected String getRoot() {
        LOG.t("getRoot("+rootReference+")");
        return buildNode(rootReference);
    }

    protected String buildNode(String pNode) {
        LOG.t("buildNode("+pNode+")");
        return pNode +"/";
    }

    protected void setRootReference(String pRootReference) {
        rootReference = pRootReference;
    }

    public boolean hasContent() {
        boolean returnVal = !updateMap.isEmpty();
        if (returnVal) {
            LOG.i("hasContent()");
            for (Map.Entry<String, Object> update : updateMap.entrySet()) {
                LOG.d(update.getKey() +  " = [" + update.getValue()+"]");
            }
        }
        return returnVal;
    }

    /**
     * Returns the live map, so changes the caller makes become part of this update.
     */
    public Map<String, Object> getUpdateMap() {
        LOG.t("getUpdateMap()");
        return updateMap;
    }

    public void clearUpdate() {
        LOG.t("clearUpdate()");
        updateMap.clear();
    }

    public void remove() {
        LOG.t("remove()");
        // Uses the bare root as the key, without the trailing slash that the other keys get.
        updateMap.put(rootReference, null);
    }

    /**
     * Reports an error by default.
     * just overwrite if needed.
     */
    public void applyChangesWithoutExecute() {
        FirebaseException.printAndReport(new IllegalStateException("'applyChangesWithoutExecute' Not implemented by subclass, by: "+ getClass().getSimpleName()));
    }

    /**
     * Only marks the instance as executed and checks for content; it writes nothing to the
     * database itself.
     */
    public void execute(final OnCompleteListener<T> pCompleteListener) {
        if (executed) {
            throw new FirebaseException("Execude called twice on single update instance! " + getClass().getSimpleName());
        }
        executed = true;
        if (!hasContent()) {
            FirebaseException.printAndReport("Update.execute called on node: '" + rootReference + "' without content!");
        }
    }

}

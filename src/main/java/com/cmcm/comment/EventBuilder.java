/*
 * Fluent builder for a comment-service request. A for method first picks the event by replacing
 * the held CommentRequest with a fresh one from a CommentRequest factory, then set methods add
 * parameters to it, and getParams hands it to callers such as the item tasks. Calling a for method
 * again discards every parameter set before.
 */
package com.cmcm.comment;

public class EventBuilder
{


    /**
     * Null until a for method runs, and every set method dereferences it, so calling a setter
     * first throws NullPointerException.
     */
    private CommentRequest params;





    public CommentRequest getParams()
    {
        return params;
    }

    

    //Event
    public EventBuilder forCommentGet() {
        // Each for and set method returns this so an event and its parameters chain in one
        // expression, e.g. forCommentGet().setResId(id).setLimit(20).
        params = CommentRequest.commentGet();
        return this;
    }
    
    public EventBuilder forCommentPub() {
        params = CommentRequest.commentPub();
        return this;
    }
    
    public EventBuilder forCommentRefresh() {
        params = CommentRequest.commentRefresh();
        return this;
    }
    
    public EventBuilder forCommentMore() {
        params = CommentRequest.commentMore();
        return this;
    }
    
    public EventBuilder forLikeReport(){
        params = CommentRequest.likeReport();
        return this;
    }

    public EventBuilder forUpDownReport(){
        params = CommentRequest.upDownReport();
        return this;
    }

    public EventBuilder forUpDownGet(){
        params = CommentRequest.upDownGet();
        return this;
    }

    //Params
    public EventBuilder setChannel(String channel){
        params.addChannel(channel);
        return this;
    }

    public EventBuilder setLastCid(String lastCid){
        params.addLastCid(lastCid);
        return this;
    }
    
    public EventBuilder setResId(String resId) {
        params.addResId(resId); 
        return this;
    }
    
    public EventBuilder setFrom(String from) {
        params.addFrom(from);
        return this;
    }
    
    public EventBuilder setRid(String rIp) {
        params.addRid(rIp);
        return this;
    }
    
    public EventBuilder setTopSt(String topSt){
        params.addTopSt(topSt);
        return this;
    }
    
    public EventBuilder setTopCid(String topCid){
        params.addTopCid(topCid);
        return this;
    }
    
    public EventBuilder setObjId(String objId){
        params.addObjId(objId);
        return this;
    }
    
    public EventBuilder setObjType(String objType){
        params.addObjType(objType);
        return this;
    }
    
    /**
     * The int setters pass the value through unchanged and check no range here.
     */
    public EventBuilder setOpType(int optType){
        params.addOpType(optType);
        return this;
    }
    
    public EventBuilder setLimit(int limit){
        params.addLimit(limit);
        return this;
    }
    
    public EventBuilder setCid(String cid){
        params.addCid(cid);
        return this;
    }
    
    public EventBuilder setLastSt(String lastSt){
        params.addLastSt(lastSt);
        return this;
    }

    public EventBuilder setLocation(String location){
        params.addLocation(location);
        return this;
    }

    public EventBuilder setLocationDisable(String locationDisable){
        params.addLocationDisable(locationDisable);
        return this;
    }

    public EventBuilder setLon(String lon){
        params.addLon(lon);
        return this;
    }

    /**
     * Nickname has no dedicated adder and goes through the generic addParam under the literal key
     * "nickname", so this string alone names the parameter.
     */
    public EventBuilder setNickname(String nickname){
        params.addParam("nickname", nickname);
        return this;
    }

    public EventBuilder setLat(String lat){
        params.addLat(lat);
        return this;
    }


}

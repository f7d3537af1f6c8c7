/*
 * Identifies a news feed by a four-byte code plus a string id and param, and builds content URIs
 * for the storage provider from them. The code sits in a big-endian ByteBuffer laid out as 0,
 * channel, group, type. The fromBytes factories and the hex-string path through setScenario fill
 * the same bytes that getHexCode reads back.
 */
package com.cmcm.onews.model;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.storage.ONewsProvider;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ONewsScenario implements Parcelable{
	/**
	 * Holds four bytes (Integer.SIZE/Byte.SIZE = 32/8). A new ByteBuffer is big-endian, so index 0
	 * is the top byte of the int that getHexCode reads; absolute puts leave the position at 0.
	 */
	ByteBuffer scenarioBytes = ByteBuffer.allocate(Integer.SIZE/Byte.SIZE);
	/**
	 * Example: fromBytes(0x01, 0x19, 0x1D) stores 00 1D 19 01, which getHexCode prints as
	 * 0x001d1901, so the type ends up in the lowest byte.
	 */
	@Deprecated
	public static ONewsScenario fromBytes(byte type, byte group, byte channel) {
		ONewsScenario ns = new ONewsScenario();
		ns.scenarioBytes.put(0, (byte)0);
		ns.scenarioBytes.put(1, channel);
		ns.scenarioBytes.put(2, group);
		ns.scenarioBytes.put(3, type);
		return ns;
		
	}
	
	/**
	 * Reads through a read-only view so that getInt does not move the shared position. The view
	 * starts at the buffer's position, which stays 0 after absolute puts and after the flip in
	 * setScenario.
	 */
	public String getHexCode() {
		int value = scenarioBytes.asReadOnlyBuffer().getInt();
		return String.format("0x%08x", value);
	}
	
	public void setChannelByte(byte channel) {
		scenarioBytes.put(1, channel);
	}
	
	/**
	 * id and param start empty, so the URI builders throw until an id is set; scenarioString keeps
	 * the raw text last passed to setScenario.
	 */
	String id = "";
	String param = "";
	String scenarioString = "";
	public String getId() {
		return id;
	}
	public void setId(String s) {
		this.id = s;
	}
	
	public String getParam() {
		return param;
	}
	public void setParam(String s) {
		this.param = s;
	}
	public byte getTypeByte() {
		return scenarioBytes.get(3);
	}
	public byte getGroupByte() {
		return scenarioBytes.get(2);
	}
	public byte getChannelByte() {
		return scenarioBytes.get(1);
	}
	@Override
	public String toString() {
		return String.format("[Scenario %s | %s]", getHexCode(), "ONLINE");
	}
	
	public String getHexString() {
		int value = scenarioBytes.asReadOnlyBuffer().getInt();
		return String.format("%08x", value);
	}
	
	/**
	 * Only the channel byte comes from ns and type and group are forced to 0x01, so 0x001d0505
	 * copies as 0x001d0101; id and param carry over.
	 */
	public static ONewsScenario copy(ONewsScenario ns) {
		ONewsScenario returned = ONewsScenario.fromBytes((byte)1, (byte)1, ns.getChannelByte());
		if (returned == null) {
			throw new NullPointerException("ONewsScenario can't be null (ONewsScenario create)");
		}else {
			returned.setId(ns.getId());
			returned.setParam(ns.getParam());			
		}
		return returned;
	}
	
	public static ONewsScenario fromString(String hexString) {
		ONewsScenario sc = new ONewsScenario();
		sc.setScenario( hexString);
		return sc;
	}
	
	/**
	 * True only for 0x001d1901, the code createDevloc013 builds; id and param are not checked.
	 */
	public boolean isDefaultScenario() {
		return getTypeByte() == 0x01 && getGroupByte() == 0x19 && getChannelByte() == 0x1D;
	}
	
	/**
	 * Integer.decode reads 0x-prefixed hex, so "0x001d1901" gives 0x001D1901, and null or empty
	 * gives 0. putInt writes all four bytes and flip resets the position to 0 with limit 4, so
	 * later reads and a second call both start at byte 0. Text that is not a number, or hex above
	 * 0x7fffffff, makes decode throw NumberFormatException.
	 */
	public void setScenario(String scenario) {
		this.scenarioString = scenario;
		Integer value = TextUtils.isEmpty( scenario) ? 0 : Integer.decode(scenario);
		scenarioBytes.putInt((int) value);
		scenarioBytes.flip();
	}
	
	
	/**
	 * The code is rebuilt from the bytes rather than from scenarioString, so "0x1d1901" passed to
	 * setScenario comes back as "0x001d1901".
	 */
	public String getScenario() {
		return getHexCode();
	}
	
	/**
	 * Code 0x00ff0003.
	 */
	public static ONewsScenario createDevloc003() {
		ONewsScenario loc = ONewsScenario.fromBytes((byte)0x03, (byte)0, (byte)0xFF);
		loc.setId("devloc003");
		return loc;
	}
	
	/**
	 * Type and group become 5 while channel, id and param carry over; channel 0x1D gives
	 * 0x001d0505.
	 */
	public static ONewsScenario convertToType5( ONewsScenario loc) {
		ONewsScenario loc5 = ONewsScenario.fromBytes((byte)5, (byte)5, loc.getChannelByte());
		loc5.setParam(loc.getParam());
		loc5.setId(loc.getId());
		return loc5;
	}
	
	/**
	 * The scenarios whose tables are made with the database; other scenarios get theirs when first
	 * stored.
	 */
	public static List getDefaultScenarios() {
		List scenarios = new ArrayList();
		scenarios.add(createDefault());
		scenarios.add(createDevloc013());
		scenarios.add(createDevloc003());
		scenarios.add(createDevloc006());
		return scenarios;
	}

	/**
	 * Code 0x001d1901.
	 */
	public static ONewsScenario createDevloc013() {
		ONewsScenario loc13 = ONewsScenario.fromBytes((byte)0x01, (byte)0x19, (byte)0x1D);
		loc13.setId( "devloc013");
		return loc13;
	}
	
	
	/**
	 * Keeps only src's channel byte; the id is fixed to devloc013 and param stays empty.
	 */
	public static ONewsScenario convertToLocation13(ONewsScenario src) {
		ONewsScenario loc13 = ONewsScenario.fromBytes((byte)0x01, (byte)0x19, src.getChannelByte());
		loc13.setId("devloc013");
		return loc13;
	}
	
	/**
	 * copy keeps the 0xFE channel byte and sets type and group to 0x01, giving 0x00fe0101; the id
	 * set here carries over.
	 */
	public static ONewsScenario createDefault() {
		ONewsScenario ns = new ONewsScenario();
		ns.setChannelByte((byte) 0xFE);
		ns.setId("0x00f20101");
		return ONewsScenario.copy(ns);
	}
	
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * The code travels as its hex string, which the Parcel constructor decodes through
	 * setScenario, so 0x00fe0101 comes back unchanged; scenarioString is not written.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		bundle.putString("scenario", getHexCode());
		bundle.putString("scenario_param", param);
		dest.writeBundle(bundle);
	}
	
	/**
	 * With no bundle, id and param keep their empty defaults and the bytes stay unset; a missing
	 * scenario entry decodes as 0 because setScenario treats null as empty.
	 */
	ONewsScenario(Parcel in) {
		Bundle bundle = in.readBundle();
		if (bundle != null) {
			id = bundle.getString("id");
			param = bundle.getString("scenario_param");
			String s = bundle.getString("scenario");
			setScenario(s);
		}
		
	}
	public static final Parcelable.Creator CREATOR = new ONewsScenarioCreator();

	public ONewsScenario() {
		
	}
	
	/**
	 * Two scenarios match when both id and hex code match, whatever their params; any other object
	 * falls back to identity comparison.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof ONewsScenario) {
			ONewsScenario other = (ONewsScenario) o;
			return id.equals(other.getId()) && getHexCode().equals(other.getScenario());
		}
		return super.equals(o);
	}
	
	/**
	 * Makes 33 scenarios for channel bytes 0 through 32, each passed through copy, so the codes
	 * run from 0x00000101 to 0x00200101 and the ids stay empty.
	 */
	public static List<ONewsScenario> createAll_single_channel(){
		List<ONewsScenario> scenarioList = new ArrayList<ONewsScenario>();
		for (byte i = 0; i <= 32; i++) {
			ONewsScenario ns = new ONewsScenario();
			ns.setChannelByte(i);
			ONewsScenario nsCopy = ONewsScenario.copy(ns);
			scenarioList.add(nsCopy);
		}
		return scenarioList;		
	}
	
	/**
	 * Each URI builder here throws RuntimeException on an empty id and adds table (the hex code)
	 * and table_id (the id); only the path differs. For example, devloc013 gives the provider
	 * authority with path news/scenario, table=0x001d1901 and table_id=devloc013.
	 */
	public Uri getScenarioUri() {
		if(TextUtils.isEmpty(getId())) {throw new RuntimeException("scenario id is EMPTY!");}
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.scheme(ContentResolver.SCHEME_CONTENT).authority(ONewsProvider.authority).path("news/scenario");
		uriBuilder.appendQueryParameter("table", getScenario());
		uriBuilder.appendQueryParameter("table_id", getId());
		return uriBuilder.build();
	}
	
	public Uri getBeforeUri() {
		if(TextUtils.isEmpty(getId())) {throw new RuntimeException("scenario id is EMPTY!");}
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.scheme(ContentResolver.SCHEME_CONTENT).authority(ONewsProvider.authority).path("news/before");
		uriBuilder.appendQueryParameter("table", getScenario());
		uriBuilder.appendQueryParameter("table_id", getId());
		return uriBuilder.build();
	}
	
	public Uri getAfterUri() {
		if(TextUtils.isEmpty(getId())) {throw new RuntimeException("scenario id is EMPTY!");}
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.scheme(ContentResolver.SCHEME_CONTENT).authority(ONewsProvider.authority).path("news/after");
		uriBuilder.appendQueryParameter("table", getScenario());
		uriBuilder.appendQueryParameter("table_id", getId());
		return uriBuilder.build();
	}
	
	/**
	 * The four extra parameters go in by position: limitByNewsid as group, loadedItemIdArrayString
	 * as having, upack as order and orderClause as limit.
	 */
	public Uri buildQueryUri(String limitByNewsid, String loadedItemIdArrayString, String upack, String orderClause) {
		if(TextUtils.isEmpty(getId())) {throw new RuntimeException("scenario id is EMPTY!");}
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.scheme(ContentResolver.SCHEME_CONTENT).authority(ONewsProvider.authority).path("news/scenario");
		uriBuilder.appendQueryParameter("table", getScenario());
		uriBuilder.appendQueryParameter("table_id", getId());
		uriBuilder.appendQueryParameter("group", limitByNewsid);
		uriBuilder.appendQueryParameter("having", loadedItemIdArrayString);
		uriBuilder.appendQueryParameter("order", upack);
		uriBuilder.appendQueryParameter("limit", orderClause);
		return uriBuilder.build();
	}
	
	public Uri getUserUri() {
		if(TextUtils.isEmpty(getId())) {throw new RuntimeException("scenario id is EMPTY!");}
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.scheme(ContentResolver.SCHEME_CONTENT).authority(ONewsProvider.authority).path("news/user");
		uriBuilder.appendQueryParameter("table", getScenario());
		uriBuilder.appendQueryParameter("table_id", getId());
		return uriBuilder.build();
	}
	
	public Uri getCacheUri() {
		if(TextUtils.isEmpty(getId())) {throw new RuntimeException("scenario id is EMPTY!");}
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.scheme(ContentResolver.SCHEME_CONTENT).authority(ONewsProvider.authority).path("news/cache");
		uriBuilder.appendQueryParameter("table", getScenario());
		uriBuilder.appendQueryParameter("table_id", getId());
		return uriBuilder.build();
	}
	
	public Uri getAlbumUri() {
		if(TextUtils.isEmpty(getId())) {throw new RuntimeException("scenario id is EMPTY!");}
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.scheme(ContentResolver.SCHEME_CONTENT).authority(ONewsProvider.authority).path("news/album");
		uriBuilder.appendQueryParameter("table", getScenario());
		uriBuilder.appendQueryParameter("table_id", getId());
		return uriBuilder.build();
	}
	
	public Uri getSingleUri() {
		if(TextUtils.isEmpty(getId())) {throw new RuntimeException("scenario id is EMPTY!");}
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.scheme(ContentResolver.SCHEME_CONTENT).authority(ONewsProvider.authority).path("news/single");
		uriBuilder.appendQueryParameter("table", getScenario());
		uriBuilder.appendQueryParameter("table_id", getId());
		return uriBuilder.build();
	}
	
	public Uri getScenarioSingleUri() {
		if(TextUtils.isEmpty(getId())) {throw new RuntimeException("scenario id is EMPTY!");}
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.scheme(ContentResolver.SCHEME_CONTENT).authority(ONewsProvider.authority).path("news/scenario/single");
		uriBuilder.appendQueryParameter("table", getScenario());
		uriBuilder.appendQueryParameter("table_id", getId());
		return uriBuilder.build();
	}
	
	/**
	 * Falls back to 0x00010101 when the config holds no scenario; otherwise the config's channel
	 * string, if non-null, becomes param. Either way the id is set to devloc001.
	 */
	public static ONewsScenario createCurrent() {
		ONewsScenario ns = OnewsManager.INSTAMCE.getNewsConfig().getScenario();
		if(ns == null){
			ns = ONewsScenario.fromBytes((byte)0x01, (byte)0x01, (byte)0x01);
		}else {
			String curParamString = OnewsManager.INSTAMCE.getNewsConfig().getChannel();
			if(curParamString != null) {
				ns.setParam(curParamString);
			}
		}
		ns.setId("devloc001");
		return ns;
	}

	
	public ONewsScenario toType5() {
		return convertToType5(this);
	}

	/**
	 * Type and group become 4 with channel, id and param kept, so isType4 holds for the result.
	 */
	public ONewsScenario toType4() {
		ONewsScenario type4 = ONewsScenario.fromBytes((byte)0x04, (byte)0x04, this.getChannelByte());
		type4.setParam(this.getParam());
		type4.setId(this.getId());
		return type4;
	}
	
	public static ONewsScenario create(String id, String hex, String param) {
		ONewsScenario ns = new ONewsScenario();
		ns.setScenario(hex);
		ns.setId(id);
		ns.setParam(param);
		return ns;
	}

	/**
	 * Null or empty gives false; any id beginning with devloc, such as devloc013, gives true.
	 */
	public static boolean isDevlocId(String devScenarioId) {
		if(TextUtils.isEmpty(devScenarioId)) {
			return false;
		}
		if(devScenarioId.startsWith("devloc")) {
			return true;
		}else {
			return false;
		}
	}

	public boolean isType4() {
		return getTypeByte() == 0x04 && getGroupByte() == 0x04;
	}

	/**
	 * Code 0x00f90707, the one isDevloc006 accepts.
	 */
	public static ONewsScenario createDevloc006() {
		ONewsScenario sc = ONewsScenario.fromBytes((byte)0x07, (byte)0x07, (byte)0xF9);
		sc.setId("devloc006");
		return sc;
	}

	/**
	 * The (byte) casts matter: the stored 0xF9 reads back as -7, which would never equal the int
	 * 249.
	 */
	public boolean isDevloc006() {
		return getChannelByte() == (byte)0xF9 && getGroupByte() == (byte)0x07 && getTypeByte() == (byte)0x07;
	}

	/**
	 * Code 0x00fd0b0b, matched by isDevloc009.
	 */
	public static ONewsScenario createDevloc009() {
		ONewsScenario sc = ONewsScenario.fromBytes((byte)0x0B, (byte)0x0B, (byte)0xFD);
		sc.setId("devloc009");
		return sc;
	}

	public boolean isDevloc009() {
		return getChannelByte() == (byte)0xFD && getGroupByte() == (byte)0x0B && getTypeByte() == (byte)0x0B;
	}

	public static ONewsScenario createDevloc011() {
		ONewsScenario sc = ONewsScenario.fromBytes((byte)0x18, (byte)0x18, (byte)0xFF);
		sc.setId("devloc011");
		return sc;
	}
	
	/**
	 * True only for 0x001d0101, the code copy gives any scenario with channel 0x1D.
	 */
	public boolean isType1() {
		return getChannelByte() == (byte)0x1D && getGroupByte() == (byte)0x01 && getTypeByte() == (byte)0x01;
	}

	/**
	 * Code 0x001c0101.
	 */
	public static ONewsScenario createType1Dev002() {
		ONewsScenario sc = ONewsScenario.fromBytes((byte)0x01, (byte)0x01, (byte)0x1C);
		sc.setId("devloc002");
		return sc;
	}

	/**
	 * Code 0x001d1515 with id devloc001, the same id createCurrent sets, so equals tells the two
	 * apart by code alone.
	 */
	public static ONewsScenario createType21() {
		ONewsScenario sc = ONewsScenario.fromBytes((byte)0x15, (byte)0x15, (byte)0x1D);
		sc.setId("devloc001");
		return sc;
	}

	public boolean isType21() {
		return getChannelByte() == (byte)0x1D && getGroupByte() == (byte)0x15 && getTypeByte() == (byte)0x15;
	}

	/**
	 * Type 0x0A but group 0x01; channel 0x1D gives 0x001d010a, with id and param carried over.
	 */
	public static ONewsScenario convertToType10(ONewsScenario ns) {
		ONewsScenario returned = ONewsScenario.fromBytes((byte)0x0A, (byte)0x01, ns.getChannelByte());
		returned.setParam(ns.getParam());
		returned.setId(ns.getId());
		return returned;
	}

	public static ONewsScenario createDevloc017() {
		ONewsScenario sc = ONewsScenario.fromBytes((byte)0x01, (byte)0x26, (byte)0x1D);
		sc.setId("devloc017");
		return sc;
	}

	/**
	 * True only for 0x00fd0c0c; RelateNewsTask reads the stored header of such a scenario
	 * directly.
	 */
	public boolean isType12() {
		return getChannelByte() == (byte)0xFD && getGroupByte() == (byte)0x0C && getTypeByte() == (byte)0x0C;
	}

}

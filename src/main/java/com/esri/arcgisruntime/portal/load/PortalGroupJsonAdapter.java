/*
 * Converts PortalGroup objects to and from Gson JSON trees, filling either a group supplied at
 * construction or a new one. Serializing reflects the group through a private Gson, then calls
 * GsonUtils.appendProperties on the result. Deserializing reads fifteen known keys into locals and
 * keeps the rest for GsonUtils.splitProperties, together with the names isFav and userMembership.
 * All of it then goes to populateProperties in a single call.
 */
package com.esri.arcgisruntime.portal.load;

import com.esri.arcgisruntime.portal.PortalGroup;
import com.esri.arcgisruntime.portal.collections.json.FieldNamer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * JSON adapter for creating and serializing PortalGroup objects.
 */
public final class PortalGroupJsonAdapter implements JsonSerializer<PortalGroup>, JsonDeserializer<PortalGroup> {

	private static final String[] UNSUPPORTED_PROPERTY_NAMES = {"isFav", "userMembership"};
	private final Gson mGson;
	/**
	 * When non-null, every deserialize call writes into this same group, so one adapter instance
	 * leaves it holding whichever JSON it read last.
	 */
	private final PortalGroup mPortalGroup;

	/**
	 * Create PortalGroupJsonAdapter.
	 * 
	 * @param portalGroup the PortalGroup to which the JSON data applies. If {@code null}, a new PortalGroup object
	 *                    will be created during deserialization and populated with the JSON data.
	 */
	public PortalGroupJsonAdapter(PortalGroup portalGroup) {
		mGson = new GsonBuilder().setFieldNamingStrategy(new FieldNamer()).create();
		mPortalGroup = portalGroup;
	}

	@Override
	public JsonElement serialize(PortalGroup src, Type typeOfSrc, JsonSerializationContext jsonContext) {
		// Uses mGson rather than jsonContext, so the fields are reflected without re-entering this
		// adapter.
		JsonObject rootJsonObj = (JsonObject) mGson.toJsonTree(src);
		GsonUtils.appendProperties(src, rootJsonObj);
		return rootJsonObj;
	}

	@Override
	public PortalGroup deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonContext)
			throws JsonParseException {
		// Absent string, enum and access keys stay null, absent booleans stay false, and absent
		// dates stay Long.MIN_VALUE. populateProperties receives these defaults unchanged.
		String id = null;
		String title = null;
		String owner = null;
		String description = null;
		String snippet = null;
		String thumbnail = null;
		String phone = null;
		PortalGroup.SortField sortField = null;
		PortalGroup.SortOrder sortOrder = null;
		// Replaced entirely when "tags" is present. Deserializing to raw List.class lets Gson
		// choose the element types, so JSON strings arrive as String values.
		List<String> tags = new ArrayList<>();
		long creationDate = Long.MIN_VALUE;
		long modifiedDate = Long.MIN_VALUE;
		PortalGroup.Access access = null;
		boolean isInvitationOnly = false;
		boolean isViewOnly = false;

		// Parse specific properties.
		JsonObject jsonObj = jsonElement.getAsJsonObject();
		Set<Map.Entry<String, JsonElement>> jsonProperties = jsonObj.entrySet();
		Iterator<Map.Entry<String, JsonElement>> it = jsonProperties.iterator();
		// Create a table sized to contain all results from this JSON.
		Map<String, JsonElement> props = new Hashtable<>(jsonProperties.size());
		while (it.hasNext()) {
			Map.Entry<String, JsonElement> entry = it.next();

			if (entry.getKey().equals("id")) {
				id = GsonUtils.getAsString(entry);
			} else if (entry.getKey().equals("title")) {
				title = GsonUtils.getAsString(entry);
			} else if (entry.getKey().equals("isInvitationOnly")) {
				// getAsBoolean and getAsLong read the primitive directly, so a string value such
				// as "true" or "123" is converted by Gson's own primitive parsing.
				isInvitationOnly = entry.getValue().getAsBoolean();
			} else if (entry.getKey().equals("owner")) {
				owner = GsonUtils.getAsString(entry);
			} else if (entry.getKey().equals("description")) {
				description = GsonUtils.getAsString(entry);
			} else if (entry.getKey().equals("snippet")) {
				snippet = GsonUtils.getAsString(entry);
			} else if (entry.getKey().equals("tags")) {
				tags = jsonContext.deserialize(entry.getValue(), List.class);
			} else if (entry.getKey().equals("phone")) {
				phone = GsonUtils.getAsString(entry);
			} else if (entry.getKey().equals("thumbnail")) {
				thumbnail = GsonUtils.getAsString(entry);
			} else if (entry.getKey().equals("created")) {
				creationDate = entry.getValue().getAsLong();
			} else if (entry.getKey().equals("modified")) {
				modifiedDate = entry.getValue().getAsLong();
			} else if (entry.getKey().equals("access")) {
				// Enums go through jsonContext, so the mapping from JSON text comes from the
				// calling Gson's enum handling or any adapter registered on it.
				access = jsonContext.deserialize(entry.getValue(), PortalGroup.Access.class);
			} else if (entry.getKey().equals("sortField")) {
				sortField = jsonContext.deserialize(entry.getValue(), PortalGroup.SortField.class);
			} else if (entry.getKey().equals("sortOrder")) {
				sortOrder = jsonContext.deserialize(entry.getValue(), PortalGroup.SortOrder.class);
			} else if (entry.getKey().equals("isViewOnly")) {
				isViewOnly = entry.getValue().getAsBoolean();
			} else {
				// Unmatched keys keep their raw JsonElement. isFav and userMembership also end up
				// here and are singled out only when splitProperties runs.
				props.put(entry.getKey(), entry.getValue());
			}
		}

		Map<String, Object> properties = new HashMap<>(props.size());
		Map<String, Object> extraProperties = new HashMap<>(props.size());
		GsonUtils.splitProperties(UNSUPPORTED_PROPERTY_NAMES, props, properties, extraProperties);

		PortalGroup portalGroup = mPortalGroup != null ? mPortalGroup : new PortalGroup();
		// The argument order differs from the order of the locals: phone comes before snippet and
		// thumbnail. Any reordering must follow the populateProperties signature.
		portalGroup.populateProperties(id, title, owner, description, phone, snippet, thumbnail, sortField, sortOrder,
				tags, creationDate, modifiedDate, access, isInvitationOnly, isViewOnly, properties, extraProperties);

		return portalGroup;
	}
}

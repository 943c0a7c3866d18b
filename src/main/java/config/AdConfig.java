package config;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import app.logging.Logger;

import android.support.util.wnVv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告配置定义
 */
public class AdConfig {

	public String tag;
	public RegionConfig primaryRegion;
	public RegionConfig secondaryRegion;

	public SlotCollection slots;
	public int maxSlots;
	public int sampleRate;
	public List<ZoneConfig> slotItems;
	public HashMap<String, ZoneConfig> slotsById;

	static {
		wnVv.classesInit0(109);
	}

	public AdConfig(JSONObject jsonObject) {
		tag = AdConfig.class.getSimpleName();
		if(jsonObject == null) {
			Logger.log(tag, StringDecoder2.decodeAndDecrypt(new byte[]{}, 61));
			return ;
		}
		try {
			sampleRate = jsonObject.optInt(StringDecoder.decode(new byte[]{-70, -46, -67, -54, -107, -8, -103, -31}, 201));
			maxSlots = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 148));

			if(jsonObject.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 26)) != null) {
                primaryRegion = new RegionConfig(jsonObject.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 153)));
            }
			if(jsonObject.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 212)) != null) {
                secondaryRegion = new RegionConfig(jsonObject.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 46)));
            }
            else {
                Logger.log(tag, StringDecoder2.decodeAndDecrypt(new byte[]{}, 227));
            }
			if(jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, 162)) != null) {
                slots = new SlotCollection(jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, 183)));
            }

			JSONArray items = jsonObject.optJSONArray(StringDecoder2.decodeAndDecrypt(new byte[]{}, 245));

			slotItems = new ArrayList<>();
			slotsById = new HashMap<>();

			if (items != null && items.length() > 0) {
				for (int index = 0; index < items.length(); index++) {
					JSONObject slot = items.getJSONObject(index);
					ZoneConfig zone = new ZoneConfig(slot);
					slotsById.put(zone.name, zone);
					slotItems.add(zone);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public native int O0O0Ooo();

	public native RegionConfig OOO0();

	public native int OOOOooO();

	public native SlotCollection OooooOO();

	public native RegionConfig ooO0O0OO();

	/// <summary>
	/// Region configuration
	/// </summary>
	public class RegionConfig {
		public int top;
		public int left;
		public int right;
		public int bottom;
		public int offsetX;
		public int offsetY;

		public RegionConfig(JSONObject jsonObject) {
			left = jsonObject.optInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 92));
			top = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 49));
			right = jsonObject.optInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 124));
			bottom = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 154));
			offsetX = jsonObject.optInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 236));
			offsetY = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 137));
		}
	}

	public class SlotCollection {
		public List<SlotConfig> items;

		public HashMap<String, SlotConfig> itemsByName;

		public SlotCollection(JSONArray array) {
			items = new ArrayList<>();
			itemsByName = new HashMap<>();
			try {
				for (int index = 0; index < array.length(); index++) {
					JSONObject slot = array.getJSONObject(index);
					SlotConfig cfg = new SlotConfig(slot);
					items.add(cfg);
					itemsByName.put(cfg.slotId, cfg);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/// <summary>
	/// Slot configuration
	/// </summary>
	public class SlotConfig {
		public String slotId;
		public int slotType;
		public int slotWidth;
		public int slotHeight;
		public int slotX;
		public int slotY;
		public int slotPriority;
		public int slotWeight;
		public int slotFlags;

		public SlotConfig(JSONObject jsonObject) {
			slotId = jsonObject.optString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 29));
			slotType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 169));
			slotWidth = jsonObject.optInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 58));
			slotHeight = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 79));
			slotX = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 199));
			slotY = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 108));
			slotPriority = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 250));
			slotWeight = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 44));
			slotFlags = jsonObject.optInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 12), -1);
		}
	}

	/// <summary>
	/// Zone configuration
	/// </summary>
	public class ZoneConfig {

		public String name;
		public int zoneType;
		public int zoneWidth;
		public int zoneHeight;
		public int zoneId;

		public ZoneConfig(JSONObject jsonObject) {
			name = jsonObject.optString(StringDecoder.decode(new byte[]{}, 155));
			zoneType = jsonObject.optInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 208), -1);
			zoneWidth = jsonObject.optInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 133));
			zoneHeight = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 111));
			zoneId = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 8), -1);
		}
	}
}

package com.esri.arcgisruntime.symbology.picture;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.platform.concurrent.CoreElementFuture;
import com.esri.arcgisruntime.internal.collections.ElementConverter;
import com.esri.arcgisruntime.internal.collections.EnumConverter;
import com.esri.arcgisruntime.platform.util.NativeMap;
import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.internal.collections.StringArrays;
import com.esri.arcgisruntime.internal.jni.CoreDictionarySymbolStyle;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.symbology.DictionarySymbolStyleConfiguration;
import com.esri.arcgisruntime.symbology.Symbol;
import com.esri.arcgisruntime.symbology.SymbolStyle;

import java.util.List;
import java.util.Map;

/**
 * A Symbol Style based on a symbol dictionary.
 */
public final class DictionarySymbolStyle extends SymbolStyle {

  private CoreDictionarySymbolStyle mCoreDictionarySymbolStyle;
  private List<DictionarySymbolStyleConfiguration> mConfigurationSettings;
  private Map<String, String> mConfigurationProperties;
  private List<String> mTextFieldNames;
  private List<String> mSymbologyFieldNames;

  /**
   * Constructs a Symbol Style instance using the specified dictionary name and specification type.
   *
   * @param dictionaryName the name of the symbol dictionary
   * @param specificationType the type of the dictionary specification
   */
  public DictionarySymbolStyle(String dictionaryName, String specificationType) {
    this(new CoreDictionarySymbolStyle(dictionaryName, specificationType));
  }

  /**
   * Creates a DictionarySymbolStyle based on a SymbolStyle item.
   *
   * @param portalItem a PortalItem instance that contains a dictionary.
   */
  public DictionarySymbolStyle(PortalItem portalItem) {
    // createInternal rejects a null portalItem before the private constructor runs.
    this(createInternal(portalItem));
    setPortalItem(portalItem);
  }

  /**
   * Creates a DictionarySymbolStyle from a style name.
   *
   * @param name the style name for the DictionarySymbolStyle
   * @return a DictionarySymbolStyle
   */
  public static DictionarySymbolStyle fromStyleName(String name) {
    CoreDictionarySymbolStyle coreStyle = CoreDictionarySymbolStyle.createWithStyleName(name);
    // The portal item comes from the core style, so the wrapper's item matches what the core
    // loaded.
    DictionarySymbolStyle dictionarySymbolStyle = new DictionarySymbolStyle(coreStyle);

    //Update PortalItem instance
    dictionarySymbolStyle.setPortalItem(PortalItem.createFromInternal(coreStyle.getPortalItem()));
    return dictionarySymbolStyle;
  }

  /**
   * Creates a DictionarySymbolStyle from a style file.
   *
   * @param filePath the style file path
   * @return a DictionarySymbolStyle
   */
  public static DictionarySymbolStyle fromStyleFile(String filePath) {
    return new DictionarySymbolStyle(CoreDictionarySymbolStyle.createWithStyleFile(filePath));
  }

  /**
   * Gets the configuration properties of the symbol style.
   *
   * @return the configuration properties
   */
  public Map<String, String> getConfigurationProperties() {
    // Built lazily and cached; later calls return the same map instance.
    if (mConfigurationProperties == null) {
      mConfigurationProperties = new NativeMap<>(
          mCoreDictionarySymbolStyle.getConfigurationProperties());
    }
    return mConfigurationProperties;
  }

  /**
   * Gets a list of all configurations for the symbol style.
   *
   * @return a list of configurations
   */
  public List<DictionarySymbolStyleConfiguration> getConfigurations() {
    // An empty cached list is fetched again, unlike the field-name lists, which are cached even
    // when empty.
    if (mConfigurationSettings == null || mConfigurationSettings.isEmpty()) {
      mConfigurationSettings = StringArrays.toList(
          mCoreDictionarySymbolStyle.getConfigurations());
    }
    return mConfigurationSettings;
  }

  /**
   * Gets the name of the dictionary that this Style is using.
   *
   * @return the name of the dictionary being used
   */
  public String getDictionaryName() {
    return mCoreDictionarySymbolStyle.getDictionaryName();
  }

  /**
   * Gets the type of the dictionary specification that this Style is using.
   *
   * @return the type of the dictionary specification in use
   */
  public String getSpecificationType() {
    return mCoreDictionarySymbolStyle.getSpecificationType();
  }

  /**
   * Gets a Symbol representing a specified feature's attributes.
   *
   * @param attributes a set of attributes contained in a feature (Map<String, Object> where a
   * String is the attribute name and an Object the attribute value)
   * @return a future that yields the symbol
   */
  public ListenableFuture<Symbol> getSymbolAsync(Map<String, Object> attributes) {
    // Null attributes fail here instead of in the native conversion.
    Preconditions.checkNotNull(attributes, "attributes");
    CoreTask task = mCoreDictionarySymbolStyle.getSymbolAsync(
        ElementConverter.toCoreDictionary(attributes, String.class, Object.class));
    return new CoreElementFuture<Symbol>(task) {
      @Override
      protected Symbol convertResult(CoreElement coreElement) {
        // Runs when the core task finishes, turning the core result into a Java Symbol.
        return EnumConverter.createSymbol(coreElement.getSymbolValue());
      }
    };
  }

  /**
   * Gets a list of symbology field names used by the dictionary.
   *
   * @return a list of all symbology field names as string values
   */
  public List<String> getSymbologyFieldNames() {
    if (mSymbologyFieldNames == null) {
      mSymbologyFieldNames = StringArrays.toList(
          mCoreDictionarySymbolStyle.getSymbologyFieldNames());
    }
    return mSymbologyFieldNames;
  }

  /**
   * Gets a list of text field names used by the dictionary.
   *
   * @return a list of all text field names as string values
   */
  public List<String> getTextFieldNames() {
    if (mTextFieldNames == null) {
      mTextFieldNames = StringArrays.toList(
          mCoreDictionarySymbolStyle.getTextFieldNames());
    }
    return mTextFieldNames;
  }

  @Override
  public CoreDictionarySymbolStyle getInternal() {
    return mCoreDictionarySymbolStyle;
  }

  public static DictionarySymbolStyle fromInternal(CoreDictionarySymbolStyle other) {
    // Null core objects map to null instead of an empty wrapper.
    return other != null ? new DictionarySymbolStyle(other) : null;
  }

  private DictionarySymbolStyle(CoreDictionarySymbolStyle other) {
    super(other);
    // Kept as the subtype so dictionary-specific core calls need no cast.
    mCoreDictionarySymbolStyle = other;
  }

  private static CoreDictionarySymbolStyle createInternal(PortalItem portalItem) {
    Preconditions.checkNotNull(portalItem, "portalItem");
    return new CoreDictionarySymbolStyle(portalItem.getInternal());
  }

}

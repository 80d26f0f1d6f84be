package com.google.mediapipe.tasks.retrieval.semanticretriever.proto;

public final class MemoryProto {
  private MemoryProto() {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {}

  public interface KeyValuePairOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string key = 1;</code>
     * @return The key.
     */
    java.lang.String getKey();
    /**
     * <code>string key = 1;</code>
     * @return The bytes for key.
     */
    com.google.protobuf.ByteString
        getKeyBytes();

    /**
     * <code>string value = 2;</code>
     * @return The value.
     */
    java.lang.String getValue();
    /**
     * <code>string value = 2;</code>
     * @return The bytes for value.
     */
    com.google.protobuf.ByteString
        getValueBytes();
  }
  public static final class KeyValuePair extends
      com.google.protobuf.GeneratedMessageLite<
          KeyValuePair, KeyValuePair.Builder> implements
      KeyValuePairOrBuilder {
    private KeyValuePair() {
      key_ = "";
      value_ = "";
    }
    public static final int KEY_FIELD_NUMBER = 1;
    private java.lang.String key_;
    /**
     * <code>string key = 1;</code>
     * @return The key.
     */
    @java.lang.Override
    public java.lang.String getKey() {
      return key_;
    }
    /**
     * <code>string key = 1;</code>
     * @return The bytes for key.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getKeyBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(key_);
    }
    /**
     * <code>string key = 1;</code>
     * @param value The key to set.
     */
    private void setKey(
        java.lang.String value) {
      value.getClass();
      key_ = value;
    }
    /**
     * <code>string key = 1;</code>
     */
    private void clearKey() {
      key_ = getDefaultInstance().getKey();
    }
    /**
     * <code>string key = 1;</code>
     * @param value The bytes for key to set.
     */
    private void setKeyBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      key_ = value.toStringUtf8();
    }

    public static final int VALUE_FIELD_NUMBER = 2;
    private java.lang.String value_;
    /**
     * <code>string value = 2;</code>
     * @return The value.
     */
    @java.lang.Override
    public java.lang.String getValue() {
      return value_;
    }
    /**
     * <code>string value = 2;</code>
     * @return The bytes for value.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getValueBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(value_);
    }
    /**
     * <code>string value = 2;</code>
     * @param value The value to set.
     */
    private void setValue(
        java.lang.String value) {
      value.getClass();
      value_ = value;
    }
    /**
     * <code>string value = 2;</code>
     */
    private void clearValue() {
      value_ = getDefaultInstance().getValue();
    }
    /**
     * <code>string value = 2;</code>
     * @param value The bytes for value to set.
     */
    private void setValueBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      value_ = value.toStringUtf8();
    }

    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair, Builder> implements
        com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePairOrBuilder {
      // Construct using com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string key = 1;</code>
       * @return The key.
       */
      @java.lang.Override
      public java.lang.String getKey() {
        return instance.getKey();
      }
      /**
       * <code>string key = 1;</code>
       * @return The bytes for key.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getKeyBytes() {
        return instance.getKeyBytes();
      }
      /**
       * <code>string key = 1;</code>
       * @param value The key to set.
       * @return This builder for chaining.
       */
      public Builder setKey(
          java.lang.String value) {
        copyOnWrite();
        instance.setKey(value);
        return this;
      }
      /**
       * <code>string key = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearKey() {
        copyOnWrite();
        instance.clearKey();
        return this;
      }
      /**
       * <code>string key = 1;</code>
       * @param value The bytes for key to set.
       * @return This builder for chaining.
       */
      public Builder setKeyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setKeyBytes(value);
        return this;
      }

      /**
       * <code>string value = 2;</code>
       * @return The value.
       */
      @java.lang.Override
      public java.lang.String getValue() {
        return instance.getValue();
      }
      /**
       * <code>string value = 2;</code>
       * @return The bytes for value.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getValueBytes() {
        return instance.getValueBytes();
      }
      /**
       * <code>string value = 2;</code>
       * @param value The value to set.
       * @return This builder for chaining.
       */
      public Builder setValue(
          java.lang.String value) {
        copyOnWrite();
        instance.setValue(value);
        return this;
      }
      /**
       * <code>string value = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearValue() {
        copyOnWrite();
        instance.clearValue();
        return this;
      }
      /**
       * <code>string value = 2;</code>
       * @param value The bytes for value to set.
       * @return This builder for chaining.
       */
      public Builder setValueBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setValueBytes(value);
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "key_",
              "value_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair> parser = PARSER;
          if (parser == null) {
            synchronized (com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
      }
      throw null;
    }


    private static final com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair DEFAULT_INSTANCE;
    static {
      KeyValuePair defaultInstance = new KeyValuePair();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        KeyValuePair.class, defaultInstance);
    }

    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<KeyValuePair> PARSER;

    public static com.google.protobuf.Parser<KeyValuePair> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface MetadataOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>repeated KeyValuePair key_value_pairs = 1;</code>
     */
    java.util.List<com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair> 
        getKeyValuePairsList();
    /**
     * <code>repeated KeyValuePair key_value_pairs = 1;</code>
     */
    com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair getKeyValuePairs(int index);
    /**
     * <code>repeated KeyValuePair key_value_pairs = 1;</code>
     */
    int getKeyValuePairsCount();
  }
  public static final class Metadata extends
      com.google.protobuf.GeneratedMessageLite<
          Metadata, Metadata.Builder> implements
      MetadataOrBuilder {
    private Metadata() {
      keyValuePairs_ = emptyProtobufList();
    }
    public static final int KEY_VALUE_PAIRS_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair> keyValuePairs_;
    /**
     * <code>repeated KeyValuePair key_value_pairs = 1;</code>
     */
    @java.lang.Override
    public java.util.List<com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair> getKeyValuePairsList() {
      return keyValuePairs_;
    }
    /**
     * <code>repeated KeyValuePair key_value_pairs = 1;</code>
     */
    public java.util.List<? extends com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePairOrBuilder> 
        getKeyValuePairsOrBuilderList() {
      return keyValuePairs_;
    }
    /**
     * <code>repeated KeyValuePair key_value_pairs = 1;</code>
     */
    @java.lang.Override
    public int getKeyValuePairsCount() {
      return keyValuePairs_.size();
    }
    /**
     * <code>repeated KeyValuePair key_value_pairs = 1;</code>
     */
    @java.lang.Override
    public com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair getKeyValuePairs(int index) {
      return keyValuePairs_.get(index);
    }
    /**
     * <code>repeated KeyValuePair key_value_pairs = 1;</code>
     */
    public com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePairOrBuilder getKeyValuePairsOrBuilder(
        int index) {
      return keyValuePairs_.get(index);
    }
    private void ensureKeyValuePairsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair> tmp = keyValuePairs_;
      if (!tmp.isModifiable()) {
        keyValuePairs_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated KeyValuePair key_value_pairs = 1;</code>
     */
    private void setKeyValuePairs(
        int index, com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair value) {
      value.getClass();
  ensureKeyValuePairsIsMutable();
      keyValuePairs_.set(index, value);
    }
    /**
     * <code>repeated KeyValuePair key_value_pairs = 1;</code>
     */
    private void addKeyValuePairs(com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair value) {
      value.getClass();
  ensureKeyValuePairsIsMutable();
      keyValuePairs_.add(value);
    }
    /**
     * <code>repeated KeyValuePair key_value_pairs = 1;</code>
     */
    private void addKeyValuePairs(
        int index, com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair value) {
      value.getClass();
  ensureKeyValuePairsIsMutable();
      keyValuePairs_.add(index, value);
    }
    /**
     * <code>repeated KeyValuePair key_value_pairs = 1;</code>
     */
    private void addAllKeyValuePairs(
        java.lang.Iterable<? extends com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair> values) {
      ensureKeyValuePairsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, keyValuePairs_);
    }
    /**
     * <code>repeated KeyValuePair key_value_pairs = 1;</code>
     */
    private void clearKeyValuePairs() {
      keyValuePairs_ = emptyProtobufList();
    }
    /**
     * <code>repeated KeyValuePair key_value_pairs = 1;</code>
     */
    private void removeKeyValuePairs(int index) {
      ensureKeyValuePairsIsMutable();
      keyValuePairs_.remove(index);
    }

    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata, Builder> implements
        com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MetadataOrBuilder {
      // Construct using com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated KeyValuePair key_value_pairs = 1;</code>
       */
      @java.lang.Override
      public java.util.List<com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair> getKeyValuePairsList() {
        return java.util.Collections.unmodifiableList(
            instance.getKeyValuePairsList());
      }
      /**
       * <code>repeated KeyValuePair key_value_pairs = 1;</code>
       */
      @java.lang.Override
      public int getKeyValuePairsCount() {
        return instance.getKeyValuePairsCount();
      }/**
       * <code>repeated KeyValuePair key_value_pairs = 1;</code>
       */
      @java.lang.Override
      public com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair getKeyValuePairs(int index) {
        return instance.getKeyValuePairs(index);
      }
      /**
       * <code>repeated KeyValuePair key_value_pairs = 1;</code>
       */
      public Builder setKeyValuePairs(
          int index, com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair value) {
        copyOnWrite();
        instance.setKeyValuePairs(index, value);
        return this;
      }
      /**
       * <code>repeated KeyValuePair key_value_pairs = 1;</code>
       */
      public Builder setKeyValuePairs(
          int index, com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair.Builder builderForValue) {
        copyOnWrite();
        instance.setKeyValuePairs(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated KeyValuePair key_value_pairs = 1;</code>
       */
      public Builder addKeyValuePairs(com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair value) {
        copyOnWrite();
        instance.addKeyValuePairs(value);
        return this;
      }
      /**
       * <code>repeated KeyValuePair key_value_pairs = 1;</code>
       */
      public Builder addKeyValuePairs(
          int index, com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair value) {
        copyOnWrite();
        instance.addKeyValuePairs(index, value);
        return this;
      }
      /**
       * <code>repeated KeyValuePair key_value_pairs = 1;</code>
       */
      public Builder addKeyValuePairs(
          com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair.Builder builderForValue) {
        copyOnWrite();
        instance.addKeyValuePairs(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated KeyValuePair key_value_pairs = 1;</code>
       */
      public Builder addKeyValuePairs(
          int index, com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair.Builder builderForValue) {
        copyOnWrite();
        instance.addKeyValuePairs(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated KeyValuePair key_value_pairs = 1;</code>
       */
      public Builder addAllKeyValuePairs(
          java.lang.Iterable<? extends com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair> values) {
        copyOnWrite();
        instance.addAllKeyValuePairs(values);
        return this;
      }
      /**
       * <code>repeated KeyValuePair key_value_pairs = 1;</code>
       */
      public Builder clearKeyValuePairs() {
        copyOnWrite();
        instance.clearKeyValuePairs();
        return this;
      }
      /**
       * <code>repeated KeyValuePair key_value_pairs = 1;</code>
       */
      public Builder removeKeyValuePairs(int index) {
        copyOnWrite();
        instance.removeKeyValuePairs(index);
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "keyValuePairs_",
              com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.KeyValuePair.class,
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata> parser = PARSER;
          if (parser == null) {
            synchronized (com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
      }
      throw null;
    }


    private static final com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata DEFAULT_INSTANCE;
    static {
      Metadata defaultInstance = new Metadata();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Metadata.class, defaultInstance);
    }

    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Metadata> PARSER;

    public static com.google.protobuf.Parser<Metadata> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PartOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>Part.Kind kind = 1;</code>
     * @return The kind.
     */
    com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part.Kind getKind();
    /**
     * <code>Part.Kind kind = 1;</code>
     * @return The rawValue.
     */
    int getKindValue();

    /**
     * <code>optional string text = 2;</code>
     * @return Whether the text field is set.
     */
    boolean hasText();
    /**
     * <code>optional string text = 2;</code>
     * @return The text.
     */
    java.lang.String getText();
    /**
     * <code>optional string text = 2;</code>
     * @return The bytes for text.
     */
    com.google.protobuf.ByteString
        getTextBytes();

    /**
     * <code>optional string mime_type = 3;</code>
     * @return Whether the mimeType field is set.
     */
    boolean hasMimeType();
    /**
     * <code>optional string mime_type = 3;</code>
     * @return The mimeType.
     */
    java.lang.String getMimeType();
    /**
     * <code>optional string mime_type = 3;</code>
     * @return The bytes for mimeType.
     */
    com.google.protobuf.ByteString
        getMimeTypeBytes();

    /**
     * <code>optional bytes data = 4;</code>
     * @return Whether the data field is set.
     */
    boolean hasData();
    /**
     * <code>optional bytes data = 4;</code>
     * @return The data.
     */
    com.google.protobuf.ByteString getData();
  }
  public static final class Part extends
      com.google.protobuf.GeneratedMessageLite<
          Part, Part.Builder> implements
      PartOrBuilder {
    private Part() {
      kind_ = 0;
      text_ = "";
      mimeType_ = "";
      data_ = com.google.protobuf.ByteString.EMPTY;
    }
    public enum Kind
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>KIND_UNSPECIFIED = 0;</code>
       */
      KIND_UNSPECIFIED(0),
      /**
       * <code>TEXT = 1;</code>
       */
      TEXT(1),
      /**
       * <code>IMAGE = 2;</code>
       */
      IMAGE(2),
      /**
       * <code>AUDIO = 3;</code>
       */
      AUDIO(3),
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>KIND_UNSPECIFIED = 0;</code>
       */
      public static final int KIND_UNSPECIFIED_VALUE = 0;
      /**
       * <code>TEXT = 1;</code>
       */
      public static final int TEXT_VALUE = 1;
      /**
       * <code>IMAGE = 2;</code>
       */
      public static final int IMAGE_VALUE = 2;
      /**
       * <code>AUDIO = 3;</code>
       */
      public static final int AUDIO_VALUE = 3;


      @java.lang.Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static Kind valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static Kind forNumber(int value) {
        switch (value) {
          case 0: return KIND_UNSPECIFIED;
          case 1: return TEXT;
          case 2: return IMAGE;
          case 3: return AUDIO;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<Kind>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
              Kind> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<Kind>() {
                  @java.lang.Override
                  public Kind findValueByNumber(int number) {
                    return Kind.forNumber(number);
                  }
                };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return KindVerifier.INSTANCE;
      }

      private static final class KindVerifier implements 
           com.google.protobuf.Internal.EnumVerifier { 
              static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new KindVerifier();
              @java.lang.Override
              public boolean isInRange(int number) {
                return Kind.forNumber(number) != null;
              }
            };

      private final int value;

      private Kind(int value) {
        this.value = value;
      }
    }

    private int bitField0_;
    public static final int KIND_FIELD_NUMBER = 1;
    private int kind_;
    /**
     * <code>Part.Kind kind = 1;</code>
     * @return The kind.
     */
    @java.lang.Override
    public com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part.Kind getKind() {
      com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part.Kind result = com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part.Kind.forNumber(kind_);
      return result == null ? com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part.Kind.UNRECOGNIZED : result;
    }
    /**
     * <code>Part.Kind kind = 1;</code>
     * @return The rawValue.
     */
    @java.lang.Override
    public int getKindValue() {
      return kind_;
    }
    /**
     * <code>Part.Kind kind = 1;</code>
     * @param value The kind to set.
     */
    private void setKind(com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part.Kind value) {
      kind_ = value.getNumber();
    }
    /**
     * <code>Part.Kind kind = 1;</code>
     * @param value The enum numeric value on the wire for kind to set.
     */
    private void setKindValue(int value)  {
      kind_ = value;
    }
    /**
     * <code>Part.Kind kind = 1;</code>
     */
    private void clearKind() {
      kind_ = 0;
    }

    public static final int TEXT_FIELD_NUMBER = 2;
    private java.lang.String text_;
    /**
     * <code>optional string text = 2;</code>
     * @return Whether the text field is set.
     */
    @java.lang.Override
    public boolean hasText() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional string text = 2;</code>
     * @return The text.
     */
    @java.lang.Override
    public java.lang.String getText() {
      return text_;
    }
    /**
     * <code>optional string text = 2;</code>
     * @return The bytes for text.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTextBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(text_);
    }
    /**
     * <code>optional string text = 2;</code>
     * @param value The text to set.
     */
    private void setText(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000001;
      text_ = value;
    }
    /**
     * <code>optional string text = 2;</code>
     */
    private void clearText() {
      bitField0_ = (bitField0_ & ~0x00000001);
      text_ = getDefaultInstance().getText();
    }
    /**
     * <code>optional string text = 2;</code>
     * @param value The bytes for text to set.
     */
    private void setTextBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      text_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }

    public static final int MIME_TYPE_FIELD_NUMBER = 3;
    private java.lang.String mimeType_;
    /**
     * <code>optional string mime_type = 3;</code>
     * @return Whether the mimeType field is set.
     */
    @java.lang.Override
    public boolean hasMimeType() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional string mime_type = 3;</code>
     * @return The mimeType.
     */
    @java.lang.Override
    public java.lang.String getMimeType() {
      return mimeType_;
    }
    /**
     * <code>optional string mime_type = 3;</code>
     * @return The bytes for mimeType.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMimeTypeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(mimeType_);
    }
    /**
     * <code>optional string mime_type = 3;</code>
     * @param value The mimeType to set.
     */
    private void setMimeType(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000002;
      mimeType_ = value;
    }
    /**
     * <code>optional string mime_type = 3;</code>
     */
    private void clearMimeType() {
      bitField0_ = (bitField0_ & ~0x00000002);
      mimeType_ = getDefaultInstance().getMimeType();
    }
    /**
     * <code>optional string mime_type = 3;</code>
     * @param value The bytes for mimeType to set.
     */
    private void setMimeTypeBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      mimeType_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static final int DATA_FIELD_NUMBER = 4;
    private com.google.protobuf.ByteString data_;
    /**
     * <code>optional bytes data = 4;</code>
     * @return Whether the data field is set.
     */
    @java.lang.Override
    public boolean hasData() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional bytes data = 4;</code>
     * @return The data.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getData() {
      return data_;
    }
    /**
     * <code>optional bytes data = 4;</code>
     * @param value The data to set.
     */
    private void setData(com.google.protobuf.ByteString value) {
      value.getClass();
  bitField0_ |= 0x00000004;
      data_ = value;
    }
    /**
     * <code>optional bytes data = 4;</code>
     */
    private void clearData() {
      bitField0_ = (bitField0_ & ~0x00000004);
      data_ = getDefaultInstance().getData();
    }

    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part, Builder> implements
        com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.PartOrBuilder {
      // Construct using com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>Part.Kind kind = 1;</code>
       * @return The kind.
       */
      @java.lang.Override
      public com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part.Kind getKind() {
        return instance.getKind();
      }
      /**
       * <code>Part.Kind kind = 1;</code>
       * @return The rawValue.
       */
      @java.lang.Override
      public int getKindValue() {
        return instance.getKindValue();
      }
      /**
       * <code>Part.Kind kind = 1;</code>
       * @param value The kind to set.
       * @return This builder for chaining.
       */
      public Builder setKind(com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part.Kind value) {
        copyOnWrite();
        instance.setKind(value);
        return this;
      }
      /**
       * <code>Part.Kind kind = 1;</code>
       * @param value The enum numeric value on the wire for kind to set.
       * @return This builder for chaining.
       */
      public Builder setKindValue(int value) {
        copyOnWrite();
        instance.setKindValue(value);
        return this;
      }
      /**
       * <code>Part.Kind kind = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearKind() {
        copyOnWrite();
        instance.clearKind();
        return this;
      }

      /**
       * <code>optional string text = 2;</code>
       * @return Whether the text field is set.
       */
      @java.lang.Override
      public boolean hasText() {
        return instance.hasText();
      }
      /**
       * <code>optional string text = 2;</code>
       * @return The text.
       */
      @java.lang.Override
      public java.lang.String getText() {
        return instance.getText();
      }
      /**
       * <code>optional string text = 2;</code>
       * @return The bytes for text.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTextBytes() {
        return instance.getTextBytes();
      }
      /**
       * <code>optional string text = 2;</code>
       * @param value The text to set.
       * @return This builder for chaining.
       */
      public Builder setText(
          java.lang.String value) {
        copyOnWrite();
        instance.setText(value);
        return this;
      }
      /**
       * <code>optional string text = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearText() {
        copyOnWrite();
        instance.clearText();
        return this;
      }
      /**
       * <code>optional string text = 2;</code>
       * @param value The bytes for text to set.
       * @return This builder for chaining.
       */
      public Builder setTextBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTextBytes(value);
        return this;
      }

      /**
       * <code>optional string mime_type = 3;</code>
       * @return Whether the mimeType field is set.
       */
      @java.lang.Override
      public boolean hasMimeType() {
        return instance.hasMimeType();
      }
      /**
       * <code>optional string mime_type = 3;</code>
       * @return The mimeType.
       */
      @java.lang.Override
      public java.lang.String getMimeType() {
        return instance.getMimeType();
      }
      /**
       * <code>optional string mime_type = 3;</code>
       * @return The bytes for mimeType.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMimeTypeBytes() {
        return instance.getMimeTypeBytes();
      }
      /**
       * <code>optional string mime_type = 3;</code>
       * @param value The mimeType to set.
       * @return This builder for chaining.
       */
      public Builder setMimeType(
          java.lang.String value) {
        copyOnWrite();
        instance.setMimeType(value);
        return this;
      }
      /**
       * <code>optional string mime_type = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearMimeType() {
        copyOnWrite();
        instance.clearMimeType();
        return this;
      }
      /**
       * <code>optional string mime_type = 3;</code>
       * @param value The bytes for mimeType to set.
       * @return This builder for chaining.
       */
      public Builder setMimeTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMimeTypeBytes(value);
        return this;
      }

      /**
       * <code>optional bytes data = 4;</code>
       * @return Whether the data field is set.
       */
      @java.lang.Override
      public boolean hasData() {
        return instance.hasData();
      }
      /**
       * <code>optional bytes data = 4;</code>
       * @return The data.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getData() {
        return instance.getData();
      }
      /**
       * <code>optional bytes data = 4;</code>
       * @param value The data to set.
       * @return This builder for chaining.
       */
      public Builder setData(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setData(value);
        return this;
      }
      /**
       * <code>optional bytes data = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearData() {
        copyOnWrite();
        instance.clearData();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "kind_",
              "text_",
              "mimeType_",
              "data_",
            };
            java.lang.String info =
                "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\f\u0002\u1208" +
                "\u0000\u0003\u1208\u0001\u0004\u100a\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part> parser = PARSER;
          if (parser == null) {
            synchronized (com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
      }
      throw null;
    }


    private static final com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part DEFAULT_INSTANCE;
    static {
      Part defaultInstance = new Part();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Part.class, defaultInstance);
    }

    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Part> PARSER;

    public static com.google.protobuf.Parser<Part> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface MemoryRecordOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional string text = 1;</code>
     * @return Whether the text field is set.
     */
    boolean hasText();
    /**
     * <code>optional string text = 1;</code>
     * @return The text.
     */
    java.lang.String getText();
    /**
     * <code>optional string text = 1;</code>
     * @return The bytes for text.
     */
    com.google.protobuf.ByteString
        getTextBytes();

    /**
     * <code>repeated float embeddings = 2;</code>
     * @return A list containing the embeddings.
     */
    java.util.List<java.lang.Float> getEmbeddingsList();
    /**
     * <code>repeated float embeddings = 2;</code>
     * @return The count of embeddings.
     */
    int getEmbeddingsCount();
    /**
     * <code>repeated float embeddings = 2;</code>
     * @param index The index of the element to return.
     * @return The embeddings at the given index.
     */
    float getEmbeddings(int index);

    /**
     * <code>optional Metadata metadata = 3;</code>
     * @return Whether the metadata field is set.
     */
    boolean hasMetadata();
    /**
     * <code>optional Metadata metadata = 3;</code>
     * @return The metadata.
     */
    com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata getMetadata();

    /**
     * <code>repeated Part parts = 4;</code>
     */
    java.util.List<com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part> 
        getPartsList();
    /**
     * <code>repeated Part parts = 4;</code>
     */
    com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part getParts(int index);
    /**
     * <code>repeated Part parts = 4;</code>
     */
    int getPartsCount();

    /**
     * <code>optional float similarity_score = 5;</code>
     * @return Whether the similarityScore field is set.
     */
    boolean hasSimilarityScore();
    /**
     * <code>optional float similarity_score = 5;</code>
     * @return The similarityScore.
     */
    float getSimilarityScore();

    /**
     * <code>optional string parent_id = 6;</code>
     * @return Whether the parentId field is set.
     */
    boolean hasParentId();
    /**
     * <code>optional string parent_id = 6;</code>
     * @return The parentId.
     */
    java.lang.String getParentId();
    /**
     * <code>optional string parent_id = 6;</code>
     * @return The bytes for parentId.
     */
    com.google.protobuf.ByteString
        getParentIdBytes();

    /**
     * <code>optional string record_id = 7;</code>
     * @return Whether the recordId field is set.
     */
    boolean hasRecordId();
    /**
     * <code>optional string record_id = 7;</code>
     * @return The recordId.
     */
    java.lang.String getRecordId();
    /**
     * <code>optional string record_id = 7;</code>
     * @return The bytes for recordId.
     */
    com.google.protobuf.ByteString
        getRecordIdBytes();

    /**
     * <code>optional string content_type = 8;</code>
     * @return Whether the contentType field is set.
     */
    boolean hasContentType();
    /**
     * <code>optional string content_type = 8;</code>
     * @return The contentType.
     */
    java.lang.String getContentType();
    /**
     * <code>optional string content_type = 8;</code>
     * @return The bytes for contentType.
     */
    com.google.protobuf.ByteString
        getContentTypeBytes();

    /**
     * <code>repeated string child_ids = 9;</code>
     * @return A list containing the childIds.
     */
    java.util.List<java.lang.String>
        getChildIdsList();
    /**
     * <code>repeated string child_ids = 9;</code>
     * @return The count of childIds.
     */
    int getChildIdsCount();
    /**
     * <code>repeated string child_ids = 9;</code>
     * @param index The index of the element to return.
     * @return The childIds at the given index.
     */
    java.lang.String getChildIds(int index);
    /**
     * <code>repeated string child_ids = 9;</code>
     * @param index The index of the value to return.
     * @return The bytes of the childIds at the given index.
     */
    com.google.protobuf.ByteString
        getChildIdsBytes(int index);
  }
  public static final class MemoryRecord extends
      com.google.protobuf.GeneratedMessageLite<
          MemoryRecord, MemoryRecord.Builder> implements
      MemoryRecordOrBuilder {
    private MemoryRecord() {
      text_ = "";
      embeddings_ = emptyFloatList();
      parts_ = emptyProtobufList();
      parentId_ = "";
      recordId_ = "";
      contentType_ = "";
      childIds_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    }
    private int bitField0_;
    public static final int TEXT_FIELD_NUMBER = 1;
    private java.lang.String text_;
    /**
     * <code>optional string text = 1;</code>
     * @return Whether the text field is set.
     */
    @java.lang.Override
    public boolean hasText() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional string text = 1;</code>
     * @return The text.
     */
    @java.lang.Override
    public java.lang.String getText() {
      return text_;
    }
    /**
     * <code>optional string text = 1;</code>
     * @return The bytes for text.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTextBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(text_);
    }
    /**
     * <code>optional string text = 1;</code>
     * @param value The text to set.
     */
    private void setText(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000001;
      text_ = value;
    }
    /**
     * <code>optional string text = 1;</code>
     */
    private void clearText() {
      bitField0_ = (bitField0_ & ~0x00000001);
      text_ = getDefaultInstance().getText();
    }
    /**
     * <code>optional string text = 1;</code>
     * @param value The bytes for text to set.
     */
    private void setTextBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      text_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }

    public static final int EMBEDDINGS_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.FloatList embeddings_;
    /**
     * <code>repeated float embeddings = 2;</code>
     * @return A list containing the embeddings.
     */
    @java.lang.Override
    public java.util.List<java.lang.Float>
        getEmbeddingsList() {
      return embeddings_;
    }
    /**
     * <code>repeated float embeddings = 2;</code>
     * @return The count of embeddings.
     */
    @java.lang.Override
    public int getEmbeddingsCount() {
      return embeddings_.size();
    }
    /**
     * <code>repeated float embeddings = 2;</code>
     * @param index The index of the element to return.
     * @return The embeddings at the given index.
     */
    @java.lang.Override
    public float getEmbeddings(int index) {
      return embeddings_.getFloat(index);
    }
    private int embeddingsMemoizedSerializedSize = -1;
    private void ensureEmbeddingsIsMutable() {
      com.google.protobuf.Internal.FloatList tmp = embeddings_;
      if (!tmp.isModifiable()) {
        embeddings_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated float embeddings = 2;</code>
     * @param index The index to set the value at.
     * @param value The embeddings to set.
     */
    private void setEmbeddings(
        int index, float value) {

      ensureEmbeddingsIsMutable();
      embeddings_.setFloat(index, value);
    }
    /**
     * <code>repeated float embeddings = 2;</code>
     * @param value The embeddings to add.
     */
    private void addEmbeddings(float value) {

      ensureEmbeddingsIsMutable();
      embeddings_.addFloat(value);
    }
    /**
     * <code>repeated float embeddings = 2;</code>
     * @param values The embeddings to add.
     */
    private void addAllEmbeddings(
        java.lang.Iterable<? extends java.lang.Float> values) {
      ensureEmbeddingsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, embeddings_);
    }
    /**
     * <code>repeated float embeddings = 2;</code>
     */
    private void clearEmbeddings() {
      embeddings_ = emptyFloatList();
    }

    public static final int METADATA_FIELD_NUMBER = 3;
    private com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata metadata_;
    /**
     * <code>optional Metadata metadata = 3;</code>
     * @return Whether the metadata field is set.
     */
    @java.lang.Override
    public boolean hasMetadata() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional Metadata metadata = 3;</code>
     * @return The metadata.
     */
    @java.lang.Override
    public com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata getMetadata() {
      return metadata_ == null ? com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata.getDefaultInstance() : metadata_;
    }
    /**
     * <code>optional Metadata metadata = 3;</code>
     */
    private void setMetadata(com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata value) {
      value.getClass();
      metadata_ = value;
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>optional Metadata metadata = 3;</code>
     */
    private void mergeMetadata(com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata value) {
      value.getClass();
      if (metadata_ != null &&
          metadata_ != com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata.getDefaultInstance()) {
        metadata_ =
            com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata.newBuilder(metadata_).mergeFrom(value).buildPartial();
      } else {
        metadata_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>optional Metadata metadata = 3;</code>
     */
    private void clearMetadata() {  metadata_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int PARTS_FIELD_NUMBER = 4;
    private com.google.protobuf.Internal.ProtobufList<com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part> parts_;
    /**
     * <code>repeated Part parts = 4;</code>
     */
    @java.lang.Override
    public java.util.List<com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part> getPartsList() {
      return parts_;
    }
    /**
     * <code>repeated Part parts = 4;</code>
     */
    public java.util.List<? extends com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.PartOrBuilder> 
        getPartsOrBuilderList() {
      return parts_;
    }
    /**
     * <code>repeated Part parts = 4;</code>
     */
    @java.lang.Override
    public int getPartsCount() {
      return parts_.size();
    }
    /**
     * <code>repeated Part parts = 4;</code>
     */
    @java.lang.Override
    public com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part getParts(int index) {
      return parts_.get(index);
    }
    /**
     * <code>repeated Part parts = 4;</code>
     */
    public com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.PartOrBuilder getPartsOrBuilder(
        int index) {
      return parts_.get(index);
    }
    private void ensurePartsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part> tmp = parts_;
      if (!tmp.isModifiable()) {
        parts_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated Part parts = 4;</code>
     */
    private void setParts(
        int index, com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part value) {
      value.getClass();
  ensurePartsIsMutable();
      parts_.set(index, value);
    }
    /**
     * <code>repeated Part parts = 4;</code>
     */
    private void addParts(com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part value) {
      value.getClass();
  ensurePartsIsMutable();
      parts_.add(value);
    }
    /**
     * <code>repeated Part parts = 4;</code>
     */
    private void addParts(
        int index, com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part value) {
      value.getClass();
  ensurePartsIsMutable();
      parts_.add(index, value);
    }
    /**
     * <code>repeated Part parts = 4;</code>
     */
    private void addAllParts(
        java.lang.Iterable<? extends com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part> values) {
      ensurePartsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, parts_);
    }
    /**
     * <code>repeated Part parts = 4;</code>
     */
    private void clearParts() {
      parts_ = emptyProtobufList();
    }
    /**
     * <code>repeated Part parts = 4;</code>
     */
    private void removeParts(int index) {
      ensurePartsIsMutable();
      parts_.remove(index);
    }

    public static final int SIMILARITY_SCORE_FIELD_NUMBER = 5;
    private float similarityScore_;
    /**
     * <code>optional float similarity_score = 5;</code>
     * @return Whether the similarityScore field is set.
     */
    @java.lang.Override
    public boolean hasSimilarityScore() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional float similarity_score = 5;</code>
     * @return The similarityScore.
     */
    @java.lang.Override
    public float getSimilarityScore() {
      return similarityScore_;
    }
    /**
     * <code>optional float similarity_score = 5;</code>
     * @param value The similarityScore to set.
     */
    private void setSimilarityScore(float value) {
      bitField0_ |= 0x00000004;
      similarityScore_ = value;
    }
    /**
     * <code>optional float similarity_score = 5;</code>
     */
    private void clearSimilarityScore() {
      bitField0_ = (bitField0_ & ~0x00000004);
      similarityScore_ = 0F;
    }

    public static final int PARENT_ID_FIELD_NUMBER = 6;
    private java.lang.String parentId_;
    /**
     * <code>optional string parent_id = 6;</code>
     * @return Whether the parentId field is set.
     */
    @java.lang.Override
    public boolean hasParentId() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional string parent_id = 6;</code>
     * @return The parentId.
     */
    @java.lang.Override
    public java.lang.String getParentId() {
      return parentId_;
    }
    /**
     * <code>optional string parent_id = 6;</code>
     * @return The bytes for parentId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getParentIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(parentId_);
    }
    /**
     * <code>optional string parent_id = 6;</code>
     * @param value The parentId to set.
     */
    private void setParentId(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000008;
      parentId_ = value;
    }
    /**
     * <code>optional string parent_id = 6;</code>
     */
    private void clearParentId() {
      bitField0_ = (bitField0_ & ~0x00000008);
      parentId_ = getDefaultInstance().getParentId();
    }
    /**
     * <code>optional string parent_id = 6;</code>
     * @param value The bytes for parentId to set.
     */
    private void setParentIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      parentId_ = value.toStringUtf8();
      bitField0_ |= 0x00000008;
    }

    public static final int RECORD_ID_FIELD_NUMBER = 7;
    private java.lang.String recordId_;
    /**
     * <code>optional string record_id = 7;</code>
     * @return Whether the recordId field is set.
     */
    @java.lang.Override
    public boolean hasRecordId() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional string record_id = 7;</code>
     * @return The recordId.
     */
    @java.lang.Override
    public java.lang.String getRecordId() {
      return recordId_;
    }
    /**
     * <code>optional string record_id = 7;</code>
     * @return The bytes for recordId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRecordIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(recordId_);
    }
    /**
     * <code>optional string record_id = 7;</code>
     * @param value The recordId to set.
     */
    private void setRecordId(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000010;
      recordId_ = value;
    }
    /**
     * <code>optional string record_id = 7;</code>
     */
    private void clearRecordId() {
      bitField0_ = (bitField0_ & ~0x00000010);
      recordId_ = getDefaultInstance().getRecordId();
    }
    /**
     * <code>optional string record_id = 7;</code>
     * @param value The bytes for recordId to set.
     */
    private void setRecordIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      recordId_ = value.toStringUtf8();
      bitField0_ |= 0x00000010;
    }

    public static final int CONTENT_TYPE_FIELD_NUMBER = 8;
    private java.lang.String contentType_;
    /**
     * <code>optional string content_type = 8;</code>
     * @return Whether the contentType field is set.
     */
    @java.lang.Override
    public boolean hasContentType() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional string content_type = 8;</code>
     * @return The contentType.
     */
    @java.lang.Override
    public java.lang.String getContentType() {
      return contentType_;
    }
    /**
     * <code>optional string content_type = 8;</code>
     * @return The bytes for contentType.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getContentTypeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(contentType_);
    }
    /**
     * <code>optional string content_type = 8;</code>
     * @param value The contentType to set.
     */
    private void setContentType(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000020;
      contentType_ = value;
    }
    /**
     * <code>optional string content_type = 8;</code>
     */
    private void clearContentType() {
      bitField0_ = (bitField0_ & ~0x00000020);
      contentType_ = getDefaultInstance().getContentType();
    }
    /**
     * <code>optional string content_type = 8;</code>
     * @param value The bytes for contentType to set.
     */
    private void setContentTypeBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      contentType_ = value.toStringUtf8();
      bitField0_ |= 0x00000020;
    }

    public static final int CHILD_IDS_FIELD_NUMBER = 9;
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> childIds_;
    /**
     * <code>repeated string child_ids = 9;</code>
     * @return A list containing the childIds.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
        getChildIdsList() {
      return childIds_;
    }
    /**
     * <code>repeated string child_ids = 9;</code>
     * @return The count of childIds.
     */
    @java.lang.Override
    public int getChildIdsCount() {
      return childIds_.size();
    }
    /**
     * <code>repeated string child_ids = 9;</code>
     * @param index The index of the element to return.
     * @return The childIds at the given index.
     */
    @java.lang.Override
    public java.lang.String getChildIds(int index) {
      return childIds_.get(index);
    }
    /**
     * <code>repeated string child_ids = 9;</code>
     * @param index The index of the value to return.
     * @return The bytes of the childIds at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getChildIdsBytes(int index) {
      return com.google.protobuf.ByteString.copyFromUtf8(
          childIds_.get(index));
    }
    private void ensureChildIdsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = childIds_;
      if (!tmp.isModifiable()) {
        childIds_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated string child_ids = 9;</code>
     * @param index The index to set the value at.
     * @param value The childIds to set.
     */
    private void setChildIds(
        int index, java.lang.String value) {
      value.getClass();
  ensureChildIdsIsMutable();
      childIds_.set(index, value);
    }
    /**
     * <code>repeated string child_ids = 9;</code>
     * @param value The childIds to add.
     */
    private void addChildIds(
        java.lang.String value) {
      value.getClass();
  ensureChildIdsIsMutable();
      childIds_.add(value);
    }
    /**
     * <code>repeated string child_ids = 9;</code>
     * @param values The childIds to add.
     */
    private void addAllChildIds(
        java.lang.Iterable<java.lang.String> values) {
      ensureChildIdsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, childIds_);
    }
    /**
     * <code>repeated string child_ids = 9;</code>
     */
    private void clearChildIds() {
      childIds_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    }
    /**
     * <code>repeated string child_ids = 9;</code>
     * @param value The bytes of the childIds to add.
     */
    private void addChildIdsBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      ensureChildIdsIsMutable();
      childIds_.add(value.toStringUtf8());
    }

    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord, Builder> implements
        com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecordOrBuilder {
      // Construct using com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional string text = 1;</code>
       * @return Whether the text field is set.
       */
      @java.lang.Override
      public boolean hasText() {
        return instance.hasText();
      }
      /**
       * <code>optional string text = 1;</code>
       * @return The text.
       */
      @java.lang.Override
      public java.lang.String getText() {
        return instance.getText();
      }
      /**
       * <code>optional string text = 1;</code>
       * @return The bytes for text.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTextBytes() {
        return instance.getTextBytes();
      }
      /**
       * <code>optional string text = 1;</code>
       * @param value The text to set.
       * @return This builder for chaining.
       */
      public Builder setText(
          java.lang.String value) {
        copyOnWrite();
        instance.setText(value);
        return this;
      }
      /**
       * <code>optional string text = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearText() {
        copyOnWrite();
        instance.clearText();
        return this;
      }
      /**
       * <code>optional string text = 1;</code>
       * @param value The bytes for text to set.
       * @return This builder for chaining.
       */
      public Builder setTextBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTextBytes(value);
        return this;
      }

      /**
       * <code>repeated float embeddings = 2;</code>
       * @return A list containing the embeddings.
       */
      @java.lang.Override
      public java.util.List<java.lang.Float>
          getEmbeddingsList() {
        return java.util.Collections.unmodifiableList(
            instance.getEmbeddingsList());
      }
      /**
       * <code>repeated float embeddings = 2;</code>
       * @return The count of embeddings.
       */
      @java.lang.Override
      public int getEmbeddingsCount() {
        return instance.getEmbeddingsCount();
      }
      /**
       * <code>repeated float embeddings = 2;</code>
       * @param index The index of the element to return.
       * @return The embeddings at the given index.
       */
      @java.lang.Override
      public float getEmbeddings(int index) {
        return instance.getEmbeddings(index);
      }
      /**
       * <code>repeated float embeddings = 2;</code>
       * @param index The index to set the value at.
       * @param value The embeddings to set.
       * @return This builder for chaining.
       */
      public Builder setEmbeddings(
          int index, float value) {
        copyOnWrite();
        instance.setEmbeddings(index, value);
        return this;
      }
      /**
       * <code>repeated float embeddings = 2;</code>
       * @param value The embeddings to add.
       * @return This builder for chaining.
       */
      public Builder addEmbeddings(float value) {
        copyOnWrite();
        instance.addEmbeddings(value);
        return this;
      }
      /**
       * <code>repeated float embeddings = 2;</code>
       * @param values The embeddings to add.
       * @return This builder for chaining.
       */
      public Builder addAllEmbeddings(
          java.lang.Iterable<? extends java.lang.Float> values) {
        copyOnWrite();
        instance.addAllEmbeddings(values);
        return this;
      }
      /**
       * <code>repeated float embeddings = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearEmbeddings() {
        copyOnWrite();
        instance.clearEmbeddings();
        return this;
      }

      /**
       * <code>optional Metadata metadata = 3;</code>
       * @return Whether the metadata field is set.
       */
      @java.lang.Override
      public boolean hasMetadata() {
        return instance.hasMetadata();
      }
      /**
       * <code>optional Metadata metadata = 3;</code>
       * @return The metadata.
       */
      @java.lang.Override
      public com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata getMetadata() {
        return instance.getMetadata();
      }
      /**
       * <code>optional Metadata metadata = 3;</code>
       */
      public Builder setMetadata(com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata value) {
        copyOnWrite();
        instance.setMetadata(value);
        return this;
        }
      /**
       * <code>optional Metadata metadata = 3;</code>
       */
      public Builder setMetadata(
          com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata.Builder builderForValue) {
        copyOnWrite();
        instance.setMetadata(builderForValue.build());
        return this;
      }
      /**
       * <code>optional Metadata metadata = 3;</code>
       */
      public Builder mergeMetadata(com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata value) {
        copyOnWrite();
        instance.mergeMetadata(value);
        return this;
      }
      /**
       * <code>optional Metadata metadata = 3;</code>
       */
      public Builder clearMetadata() {  copyOnWrite();
        instance.clearMetadata();
        return this;
      }

      /**
       * <code>repeated Part parts = 4;</code>
       */
      @java.lang.Override
      public java.util.List<com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part> getPartsList() {
        return java.util.Collections.unmodifiableList(
            instance.getPartsList());
      }
      /**
       * <code>repeated Part parts = 4;</code>
       */
      @java.lang.Override
      public int getPartsCount() {
        return instance.getPartsCount();
      }/**
       * <code>repeated Part parts = 4;</code>
       */
      @java.lang.Override
      public com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part getParts(int index) {
        return instance.getParts(index);
      }
      /**
       * <code>repeated Part parts = 4;</code>
       */
      public Builder setParts(
          int index, com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part value) {
        copyOnWrite();
        instance.setParts(index, value);
        return this;
      }
      /**
       * <code>repeated Part parts = 4;</code>
       */
      public Builder setParts(
          int index, com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part.Builder builderForValue) {
        copyOnWrite();
        instance.setParts(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated Part parts = 4;</code>
       */
      public Builder addParts(com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part value) {
        copyOnWrite();
        instance.addParts(value);
        return this;
      }
      /**
       * <code>repeated Part parts = 4;</code>
       */
      public Builder addParts(
          int index, com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part value) {
        copyOnWrite();
        instance.addParts(index, value);
        return this;
      }
      /**
       * <code>repeated Part parts = 4;</code>
       */
      public Builder addParts(
          com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part.Builder builderForValue) {
        copyOnWrite();
        instance.addParts(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated Part parts = 4;</code>
       */
      public Builder addParts(
          int index, com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part.Builder builderForValue) {
        copyOnWrite();
        instance.addParts(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated Part parts = 4;</code>
       */
      public Builder addAllParts(
          java.lang.Iterable<? extends com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part> values) {
        copyOnWrite();
        instance.addAllParts(values);
        return this;
      }
      /**
       * <code>repeated Part parts = 4;</code>
       */
      public Builder clearParts() {
        copyOnWrite();
        instance.clearParts();
        return this;
      }
      /**
       * <code>repeated Part parts = 4;</code>
       */
      public Builder removeParts(int index) {
        copyOnWrite();
        instance.removeParts(index);
        return this;
      }

      /**
       * <code>optional float similarity_score = 5;</code>
       * @return Whether the similarityScore field is set.
       */
      @java.lang.Override
      public boolean hasSimilarityScore() {
        return instance.hasSimilarityScore();
      }
      /**
       * <code>optional float similarity_score = 5;</code>
       * @return The similarityScore.
       */
      @java.lang.Override
      public float getSimilarityScore() {
        return instance.getSimilarityScore();
      }
      /**
       * <code>optional float similarity_score = 5;</code>
       * @param value The similarityScore to set.
       * @return This builder for chaining.
       */
      public Builder setSimilarityScore(float value) {
        copyOnWrite();
        instance.setSimilarityScore(value);
        return this;
      }
      /**
       * <code>optional float similarity_score = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearSimilarityScore() {
        copyOnWrite();
        instance.clearSimilarityScore();
        return this;
      }

      /**
       * <code>optional string parent_id = 6;</code>
       * @return Whether the parentId field is set.
       */
      @java.lang.Override
      public boolean hasParentId() {
        return instance.hasParentId();
      }
      /**
       * <code>optional string parent_id = 6;</code>
       * @return The parentId.
       */
      @java.lang.Override
      public java.lang.String getParentId() {
        return instance.getParentId();
      }
      /**
       * <code>optional string parent_id = 6;</code>
       * @return The bytes for parentId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getParentIdBytes() {
        return instance.getParentIdBytes();
      }
      /**
       * <code>optional string parent_id = 6;</code>
       * @param value The parentId to set.
       * @return This builder for chaining.
       */
      public Builder setParentId(
          java.lang.String value) {
        copyOnWrite();
        instance.setParentId(value);
        return this;
      }
      /**
       * <code>optional string parent_id = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearParentId() {
        copyOnWrite();
        instance.clearParentId();
        return this;
      }
      /**
       * <code>optional string parent_id = 6;</code>
       * @param value The bytes for parentId to set.
       * @return This builder for chaining.
       */
      public Builder setParentIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setParentIdBytes(value);
        return this;
      }

      /**
       * <code>optional string record_id = 7;</code>
       * @return Whether the recordId field is set.
       */
      @java.lang.Override
      public boolean hasRecordId() {
        return instance.hasRecordId();
      }
      /**
       * <code>optional string record_id = 7;</code>
       * @return The recordId.
       */
      @java.lang.Override
      public java.lang.String getRecordId() {
        return instance.getRecordId();
      }
      /**
       * <code>optional string record_id = 7;</code>
       * @return The bytes for recordId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getRecordIdBytes() {
        return instance.getRecordIdBytes();
      }
      /**
       * <code>optional string record_id = 7;</code>
       * @param value The recordId to set.
       * @return This builder for chaining.
       */
      public Builder setRecordId(
          java.lang.String value) {
        copyOnWrite();
        instance.setRecordId(value);
        return this;
      }
      /**
       * <code>optional string record_id = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearRecordId() {
        copyOnWrite();
        instance.clearRecordId();
        return this;
      }
      /**
       * <code>optional string record_id = 7;</code>
       * @param value The bytes for recordId to set.
       * @return This builder for chaining.
       */
      public Builder setRecordIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setRecordIdBytes(value);
        return this;
      }

      /**
       * <code>optional string content_type = 8;</code>
       * @return Whether the contentType field is set.
       */
      @java.lang.Override
      public boolean hasContentType() {
        return instance.hasContentType();
      }
      /**
       * <code>optional string content_type = 8;</code>
       * @return The contentType.
       */
      @java.lang.Override
      public java.lang.String getContentType() {
        return instance.getContentType();
      }
      /**
       * <code>optional string content_type = 8;</code>
       * @return The bytes for contentType.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getContentTypeBytes() {
        return instance.getContentTypeBytes();
      }
      /**
       * <code>optional string content_type = 8;</code>
       * @param value The contentType to set.
       * @return This builder for chaining.
       */
      public Builder setContentType(
          java.lang.String value) {
        copyOnWrite();
        instance.setContentType(value);
        return this;
      }
      /**
       * <code>optional string content_type = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearContentType() {
        copyOnWrite();
        instance.clearContentType();
        return this;
      }
      /**
       * <code>optional string content_type = 8;</code>
       * @param value The bytes for contentType to set.
       * @return This builder for chaining.
       */
      public Builder setContentTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setContentTypeBytes(value);
        return this;
      }

      /**
       * <code>repeated string child_ids = 9;</code>
       * @return A list containing the childIds.
       */
      @java.lang.Override
      public java.util.List<java.lang.String>
          getChildIdsList() {
        return java.util.Collections.unmodifiableList(
            instance.getChildIdsList());
      }
      /**
       * <code>repeated string child_ids = 9;</code>
       * @return The count of childIds.
       */
      @java.lang.Override
      public int getChildIdsCount() {
        return instance.getChildIdsCount();
      }
      /**
       * <code>repeated string child_ids = 9;</code>
       * @param index The index of the element to return.
       * @return The childIds at the given index.
       */
      @java.lang.Override
      public java.lang.String getChildIds(int index) {
        return instance.getChildIds(index);
      }
      /**
       * <code>repeated string child_ids = 9;</code>
       * @param index The index of the value to return.
       * @return The bytes of the childIds at the given index.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getChildIdsBytes(int index) {
        return instance.getChildIdsBytes(index);
      }
      /**
       * <code>repeated string child_ids = 9;</code>
       * @param index The index to set the value at.
       * @param value The childIds to set.
       * @return This builder for chaining.
       */
      public Builder setChildIds(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setChildIds(index, value);
        return this;
      }
      /**
       * <code>repeated string child_ids = 9;</code>
       * @param value The childIds to add.
       * @return This builder for chaining.
       */
      public Builder addChildIds(
          java.lang.String value) {
        copyOnWrite();
        instance.addChildIds(value);
        return this;
      }
      /**
       * <code>repeated string child_ids = 9;</code>
       * @param values The childIds to add.
       * @return This builder for chaining.
       */
      public Builder addAllChildIds(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllChildIds(values);
        return this;
      }
      /**
       * <code>repeated string child_ids = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearChildIds() {
        copyOnWrite();
        instance.clearChildIds();
        return this;
      }
      /**
       * <code>repeated string child_ids = 9;</code>
       * @param value The bytes of the childIds to add.
       * @return This builder for chaining.
       */
      public Builder addChildIdsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addChildIdsBytes(value);
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "text_",
              "embeddings_",
              "metadata_",
              "parts_",
              com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Part.class,
              "similarityScore_",
              "parentId_",
              "recordId_",
              "contentType_",
              "childIds_",
            };
            java.lang.String info =
                "\u0000\t\u0000\u0001\u0001\t\t\u0000\u0003\u0000\u0001\u1208\u0000\u0002$\u0003\u1009" +
                "\u0001\u0004\u001b\u0005\u1001\u0002\u0006\u1208\u0003\u0007\u1208\u0004\b\u1208" +
                "\u0005\t\u021a";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord> parser = PARSER;
          if (parser == null) {
            synchronized (com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
      }
      throw null;
    }


    private static final com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord DEFAULT_INSTANCE;
    static {
      MemoryRecord defaultInstance = new MemoryRecord();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        MemoryRecord.class, defaultInstance);
    }

    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryRecord getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MemoryRecord> PARSER;

    public static com.google.protobuf.Parser<MemoryRecord> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface MemoryEntryOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional string text = 1;</code>
     * @return Whether the text field is set.
     */
    boolean hasText();
    /**
     * <code>optional string text = 1;</code>
     * @return The text.
     */
    java.lang.String getText();
    /**
     * <code>optional string text = 1;</code>
     * @return The bytes for text.
     */
    com.google.protobuf.ByteString
        getTextBytes();

    /**
     * <code>optional Metadata metadata = 2;</code>
     * @return Whether the metadata field is set.
     */
    boolean hasMetadata();
    /**
     * <code>optional Metadata metadata = 2;</code>
     * @return The metadata.
     */
    com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata getMetadata();

    /**
     * <code>optional string custom_embedding_text = 3;</code>
     * @return Whether the customEmbeddingText field is set.
     */
    boolean hasCustomEmbeddingText();
    /**
     * <code>optional string custom_embedding_text = 3;</code>
     * @return The customEmbeddingText.
     */
    java.lang.String getCustomEmbeddingText();
    /**
     * <code>optional string custom_embedding_text = 3;</code>
     * @return The bytes for customEmbeddingText.
     */
    com.google.protobuf.ByteString
        getCustomEmbeddingTextBytes();
  }
  public static final class MemoryEntry extends
      com.google.protobuf.GeneratedMessageLite<
          MemoryEntry, MemoryEntry.Builder> implements
      MemoryEntryOrBuilder {
    private MemoryEntry() {
      text_ = "";
      customEmbeddingText_ = "";
    }
    private int bitField0_;
    public static final int TEXT_FIELD_NUMBER = 1;
    private java.lang.String text_;
    /**
     * <code>optional string text = 1;</code>
     * @return Whether the text field is set.
     */
    @java.lang.Override
    public boolean hasText() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional string text = 1;</code>
     * @return The text.
     */
    @java.lang.Override
    public java.lang.String getText() {
      return text_;
    }
    /**
     * <code>optional string text = 1;</code>
     * @return The bytes for text.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTextBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(text_);
    }
    /**
     * <code>optional string text = 1;</code>
     * @param value The text to set.
     */
    private void setText(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000001;
      text_ = value;
    }
    /**
     * <code>optional string text = 1;</code>
     */
    private void clearText() {
      bitField0_ = (bitField0_ & ~0x00000001);
      text_ = getDefaultInstance().getText();
    }
    /**
     * <code>optional string text = 1;</code>
     * @param value The bytes for text to set.
     */
    private void setTextBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      text_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }

    public static final int METADATA_FIELD_NUMBER = 2;
    private com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata metadata_;
    /**
     * <code>optional Metadata metadata = 2;</code>
     * @return Whether the metadata field is set.
     */
    @java.lang.Override
    public boolean hasMetadata() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional Metadata metadata = 2;</code>
     * @return The metadata.
     */
    @java.lang.Override
    public com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata getMetadata() {
      return metadata_ == null ? com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata.getDefaultInstance() : metadata_;
    }
    /**
     * <code>optional Metadata metadata = 2;</code>
     */
    private void setMetadata(com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata value) {
      value.getClass();
      metadata_ = value;
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>optional Metadata metadata = 2;</code>
     */
    private void mergeMetadata(com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata value) {
      value.getClass();
      if (metadata_ != null &&
          metadata_ != com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata.getDefaultInstance()) {
        metadata_ =
            com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata.newBuilder(metadata_).mergeFrom(value).buildPartial();
      } else {
        metadata_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>optional Metadata metadata = 2;</code>
     */
    private void clearMetadata() {  metadata_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int CUSTOM_EMBEDDING_TEXT_FIELD_NUMBER = 3;
    private java.lang.String customEmbeddingText_;
    /**
     * <code>optional string custom_embedding_text = 3;</code>
     * @return Whether the customEmbeddingText field is set.
     */
    @java.lang.Override
    public boolean hasCustomEmbeddingText() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional string custom_embedding_text = 3;</code>
     * @return The customEmbeddingText.
     */
    @java.lang.Override
    public java.lang.String getCustomEmbeddingText() {
      return customEmbeddingText_;
    }
    /**
     * <code>optional string custom_embedding_text = 3;</code>
     * @return The bytes for customEmbeddingText.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCustomEmbeddingTextBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(customEmbeddingText_);
    }
    /**
     * <code>optional string custom_embedding_text = 3;</code>
     * @param value The customEmbeddingText to set.
     */
    private void setCustomEmbeddingText(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000004;
      customEmbeddingText_ = value;
    }
    /**
     * <code>optional string custom_embedding_text = 3;</code>
     */
    private void clearCustomEmbeddingText() {
      bitField0_ = (bitField0_ & ~0x00000004);
      customEmbeddingText_ = getDefaultInstance().getCustomEmbeddingText();
    }
    /**
     * <code>optional string custom_embedding_text = 3;</code>
     * @param value The bytes for customEmbeddingText to set.
     */
    private void setCustomEmbeddingTextBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      customEmbeddingText_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry, Builder> implements
        com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntryOrBuilder {
      // Construct using com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional string text = 1;</code>
       * @return Whether the text field is set.
       */
      @java.lang.Override
      public boolean hasText() {
        return instance.hasText();
      }
      /**
       * <code>optional string text = 1;</code>
       * @return The text.
       */
      @java.lang.Override
      public java.lang.String getText() {
        return instance.getText();
      }
      /**
       * <code>optional string text = 1;</code>
       * @return The bytes for text.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTextBytes() {
        return instance.getTextBytes();
      }
      /**
       * <code>optional string text = 1;</code>
       * @param value The text to set.
       * @return This builder for chaining.
       */
      public Builder setText(
          java.lang.String value) {
        copyOnWrite();
        instance.setText(value);
        return this;
      }
      /**
       * <code>optional string text = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearText() {
        copyOnWrite();
        instance.clearText();
        return this;
      }
      /**
       * <code>optional string text = 1;</code>
       * @param value The bytes for text to set.
       * @return This builder for chaining.
       */
      public Builder setTextBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTextBytes(value);
        return this;
      }

      /**
       * <code>optional Metadata metadata = 2;</code>
       * @return Whether the metadata field is set.
       */
      @java.lang.Override
      public boolean hasMetadata() {
        return instance.hasMetadata();
      }
      /**
       * <code>optional Metadata metadata = 2;</code>
       * @return The metadata.
       */
      @java.lang.Override
      public com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata getMetadata() {
        return instance.getMetadata();
      }
      /**
       * <code>optional Metadata metadata = 2;</code>
       */
      public Builder setMetadata(com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata value) {
        copyOnWrite();
        instance.setMetadata(value);
        return this;
        }
      /**
       * <code>optional Metadata metadata = 2;</code>
       */
      public Builder setMetadata(
          com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata.Builder builderForValue) {
        copyOnWrite();
        instance.setMetadata(builderForValue.build());
        return this;
      }
      /**
       * <code>optional Metadata metadata = 2;</code>
       */
      public Builder mergeMetadata(com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.Metadata value) {
        copyOnWrite();
        instance.mergeMetadata(value);
        return this;
      }
      /**
       * <code>optional Metadata metadata = 2;</code>
       */
      public Builder clearMetadata() {  copyOnWrite();
        instance.clearMetadata();
        return this;
      }

      /**
       * <code>optional string custom_embedding_text = 3;</code>
       * @return Whether the customEmbeddingText field is set.
       */
      @java.lang.Override
      public boolean hasCustomEmbeddingText() {
        return instance.hasCustomEmbeddingText();
      }
      /**
       * <code>optional string custom_embedding_text = 3;</code>
       * @return The customEmbeddingText.
       */
      @java.lang.Override
      public java.lang.String getCustomEmbeddingText() {
        return instance.getCustomEmbeddingText();
      }
      /**
       * <code>optional string custom_embedding_text = 3;</code>
       * @return The bytes for customEmbeddingText.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getCustomEmbeddingTextBytes() {
        return instance.getCustomEmbeddingTextBytes();
      }
      /**
       * <code>optional string custom_embedding_text = 3;</code>
       * @param value The customEmbeddingText to set.
       * @return This builder for chaining.
       */
      public Builder setCustomEmbeddingText(
          java.lang.String value) {
        copyOnWrite();
        instance.setCustomEmbeddingText(value);
        return this;
      }
      /**
       * <code>optional string custom_embedding_text = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearCustomEmbeddingText() {
        copyOnWrite();
        instance.clearCustomEmbeddingText();
        return this;
      }
      /**
       * <code>optional string custom_embedding_text = 3;</code>
       * @param value The bytes for customEmbeddingText to set.
       * @return This builder for chaining.
       */
      public Builder setCustomEmbeddingTextBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCustomEmbeddingTextBytes(value);
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "text_",
              "metadata_",
              "customEmbeddingText_",
            };
            java.lang.String info =
                "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1208\u0000" +
                "\u0002\u1009\u0001\u0003\u1208\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry> parser = PARSER;
          if (parser == null) {
            synchronized (com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
      }
      throw null;
    }


    private static final com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry DEFAULT_INSTANCE;
    static {
      MemoryEntry defaultInstance = new MemoryEntry();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        MemoryEntry.class, defaultInstance);
    }

    public static com.google.mediapipe.tasks.retrieval.semanticretriever.proto.MemoryProto.MemoryEntry getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MemoryEntry> PARSER;

    public static com.google.protobuf.Parser<MemoryEntry> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}

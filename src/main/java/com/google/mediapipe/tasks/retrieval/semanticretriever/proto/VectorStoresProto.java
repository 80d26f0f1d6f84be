package com.google.mediapipe.tasks.retrieval.semanticretriever.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class VectorStoresProto {
  private VectorStoresProto() {}

  public static void registerAllExtensions(ExtensionRegistryLite registry) {}

  /** Protobuf type {@code TableConfig} */
  public static final class TableConfig
      extends GeneratedMessageLite<TableConfig, TableConfig.Builder>
      implements TableConfigOrBuilder {
    private TableConfig() {}

    /** Nested types within TableConfig that specify table column format/metadata */
    public interface ColumnConfigOrBuilder extends MessageLiteOrBuilder {

      /**
       * Name of the column.
       *
       * <code>optional string name = 1;</code>
       */
      boolean hasName();
      /**
       * Name of the column.
       *
       * <code>optional string name = 1;</code>
       */
      String getName();
      /**
       * Name of the column.
       *
       * <code>optional string name = 1;</code>
       */
      ByteString getNameBytes();

      /**
       * SQL type name of the column.
       *
       * <code>optional string sql_type = 2;</code>
       */
      boolean hasSqlType();
      /**
       * SQL type name of the column.
       *
       * <code>optional string sql_type = 2;</code>
       */
      String getSqlType();
      /**
       * SQL type name of the column.
       *
       * <code>optional string sql_type = 2;</code>
       */
      ByteString getSqlTypeBytes();

      /**
       * Whether this column is part of the primary key.
       *
       * <code>optional KeyType key_type = 6;</code>
       */
      boolean hasKeyType();
      /**
       * Whether this column is part of the primary key.
       *
       * <code>optional KeyType key_type = 6;</code>
       */
      ColumnConfig.KeyType getKeyType();
      /**
       * Whether this column is part of the primary key.
       *
       * <code>optional KeyType key_type = 6;</code>
       */
      int getKeyTypeValue();

      /**
       * Whether this column is automatically filled in on insert.
       *
       * <code>optional bool auto_increment = 7;</code>
       */
      boolean hasAutoIncrement();
      /**
       * Whether this column is automatically filled in on insert.
       *
       * <code>optional bool auto_increment = 7;</code>
       */
      boolean getAutoIncrement();

      /**
       * Whether this column may hold NULL.
       *
       * <code>optional bool is_nullable = 8;</code>
       */
      boolean hasIsNullable();
      /**
       * Whether this column may hold NULL.
       *
       * <code>optional bool is_nullable = 8;</code>
       */
      boolean getIsNullable();
    }
    /** Protobuf type {@code TableConfig.ColumnConfig} */
    public static final class ColumnConfig
        extends GeneratedMessageLite<ColumnConfig, ColumnConfig.Builder>
        implements ColumnConfigOrBuilder {
      /** Protobuf enum {@code TableConfig.ColumnConfig.KeyType} */
      public enum KeyType implements Internal.EnumLite {
        /** <code>DEFAULT_NOT_KEY = 0;</code> */
        DEFAULT_NOT_KEY(0),
        /** <code>PRIMARY_KEY = 1;</code> */
        PRIMARY_KEY(1),
        UNRECOGNIZED(-1),
        ;

        /** <code>DEFAULT_NOT_KEY = 0;</code> */
        public static final int DEFAULT_NOT_KEY_VALUE = 0;
        /** <code>PRIMARY_KEY = 1;</code> */
        public static final int PRIMARY_KEY_VALUE = 1;

        @Override
        public final int getNumber() {
          if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                "Can't get the number of an unknown enum value.");
          }
          return value;
        }

        /** @deprecated Use {@link #forNumber(int)} instead. */
        @Deprecated
        public static KeyType valueOf(int value) {
          return forNumber(value);
        }

        public static KeyType forNumber(int value) {
          switch (value) {
            case 0: return DEFAULT_NOT_KEY;
            case 1: return PRIMARY_KEY;
            default: return null;
          }
        }

        public static Internal.EnumLiteMap<KeyType>
            internalGetValueMap() {
          return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
            KeyType> internalValueMap =
              new Internal.EnumLiteMap<KeyType>() {
                @Override
                public KeyType findValueByNumber(int number) {
                  return KeyType.forNumber(number);
                }
              };

        public static Internal.EnumVerifier 
            internalGetVerifier() {
          return KeyTypeVerifier.INSTANCE;
        }

        private static final class KeyTypeVerifier implements 
                 Internal.EnumVerifier {
           static final Internal.EnumVerifier 
               INSTANCE = new KeyTypeVerifier();
          @Override
          public boolean isInRange(int number) {
            return KeyType.forNumber(number) != null;
          }
        };

        private final int value;

        private KeyType(int value) {
          this.value = value;
        }
      }

      private ColumnConfig() {}

      private int bitField0_;
      public static final int NAME_FIELD_NUMBER = 1;
      private String name_ = "";
      /**
       * Name of the column.
       *
       * <code>optional string name = 1;</code>
       */
      @Override
      public boolean hasName() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * Name of the column.
       *
       * <code>optional string name = 1;</code>
       */
      @Override
      public String getName() {
        return name_;
      }
      /**
       * Name of the column.
       *
       * <code>optional string name = 1;</code>
       */
      @Override
      public ByteString
          getNameBytes() {
        return ByteString.copyFromUtf8(name_);
      }
      /**
       * Name of the column.
       *
       * <code>optional string name = 1;</code>
       */
      private void setName(
          String value) {
        value.getClass();
  bitField0_ |= 0x00000001;
        name_ = value;
      }
      /**
       * Name of the column.
       *
       * <code>optional string name = 1;</code>
       */
      private void clearName() {
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = getDefaultInstance().getName();
      }
      /**
       * Name of the column.
       *
       * <code>optional string name = 1;</code>
       */
      private void setNameBytes(
          ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();
         bitField0_ |= 0x00000001;
      }

      public static final int SQL_TYPE_FIELD_NUMBER = 2;
      private String sqlType_ = "";
      /**
       * SQL type name of the column.
       *
       * <code>optional string sql_type = 2;</code>
       */
      @Override
      public boolean hasSqlType() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * SQL type name of the column.
       *
       * <code>optional string sql_type = 2;</code>
       */
      @Override
      public String getSqlType() {
        return sqlType_;
      }
      /**
       * SQL type name of the column.
       *
       * <code>optional string sql_type = 2;</code>
       */
      @Override
      public ByteString
          getSqlTypeBytes() {
        return ByteString.copyFromUtf8(sqlType_);
      }
      /**
       * SQL type name of the column.
       *
       * <code>optional string sql_type = 2;</code>
       */
      private void setSqlType(
          String value) {
        value.getClass();
  bitField0_ |= 0x00000002;
        sqlType_ = value;
      }
      /**
       * SQL type name of the column.
       *
       * <code>optional string sql_type = 2;</code>
       */
      private void clearSqlType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        sqlType_ = getDefaultInstance().getSqlType();
      }
      /**
       * SQL type name of the column.
       *
       * <code>optional string sql_type = 2;</code>
       */
      private void setSqlTypeBytes(
          ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        sqlType_ = value.toStringUtf8();
         bitField0_ |= 0x00000002;
      }

      public static final int KEY_TYPE_FIELD_NUMBER = 6;
      private int keyType_;
      /**
       * Whether this column is part of the primary key.
       *
       * <code>optional KeyType key_type = 6;</code>
       */
      @Override
      public boolean hasKeyType() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * Whether this column is part of the primary key.
       *
       * <code>optional KeyType key_type = 6;</code>
       */
      @Override
      public KeyType getKeyType() {
        KeyType result = KeyType.forNumber(keyType_);
        return result == null ? KeyType.UNRECOGNIZED : result;
      }
      /**
       * Whether this column is part of the primary key.
       *
       * <code>optional KeyType key_type = 6;</code>
       */
      @Override
      public int getKeyTypeValue() {
        return keyType_;
      }
      /**
       * Whether this column is part of the primary key.
       *
       * <code>optional KeyType key_type = 6;</code>
       */
      private void setKeyType(KeyType value) {
        keyType_ = value.getNumber();
        bitField0_ |= 0x00000004;
      }
      /**
       * Whether this column is part of the primary key.
       *
       * <code>optional KeyType key_type = 6;</code>
       */
      private void clearKeyType() {
        bitField0_ = (bitField0_ & ~0x00000004);
        keyType_ = 0;
      }
      /**
       * Whether this column is part of the primary key.
       *
       * <code>optional KeyType key_type = 6;</code>
       */
      private void setKeyTypeValue(int value) {
          bitField0_ |= 0x00000004;
        keyType_ = value;
      }

      public static final int AUTO_INCREMENT_FIELD_NUMBER = 7;
      private boolean autoIncrement_;
      /**
       * Whether this column is automatically filled in on insert.
       *
       * <code>optional bool auto_increment = 7;</code>
       */
      @Override
      public boolean hasAutoIncrement() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * Whether this column is automatically filled in on insert.
       *
       * <code>optional bool auto_increment = 7;</code>
       */
      @Override
      public boolean getAutoIncrement() {
        return autoIncrement_;
      }
      /**
       * Whether this column is automatically filled in on insert.
       *
       * <code>optional bool auto_increment = 7;</code>
       */
      private void setAutoIncrement(boolean value) {
        bitField0_ |= 0x00000008;
        autoIncrement_ = value;
      }
      /**
       * Whether this column is automatically filled in on insert.
       *
       * <code>optional bool auto_increment = 7;</code>
       */
      private void clearAutoIncrement() {
        bitField0_ = (bitField0_ & ~0x00000008);
        autoIncrement_ = false;
      }

      public static final int IS_NULLABLE_FIELD_NUMBER = 8;
      private boolean isNullable_;
      /**
       * Whether this column may hold NULL.
       *
       * <code>optional bool is_nullable = 8;</code>
       */
      @Override
      public boolean hasIsNullable() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * Whether this column may hold NULL.
       *
       * <code>optional bool is_nullable = 8;</code>
       */
      @Override
      public boolean getIsNullable() {
        return isNullable_;
      }
      /**
       * Whether this column may hold NULL.
       *
       * <code>optional bool is_nullable = 8;</code>
       */
      private void setIsNullable(boolean value) {
        bitField0_ |= 0x00000010;
        isNullable_ = value;
      }
      /**
       * Whether this column may hold NULL.
       *
       * <code>optional bool is_nullable = 8;</code>
       */
      private void clearIsNullable() {
        bitField0_ = (bitField0_ & ~0x00000010);
        isNullable_ = false;
      }

      public static ColumnConfig parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static ColumnConfig parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static ColumnConfig parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static ColumnConfig parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static ColumnConfig parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static ColumnConfig parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static ColumnConfig parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static ColumnConfig parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static ColumnConfig parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static ColumnConfig parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static ColumnConfig parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static ColumnConfig parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(ColumnConfig prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      /** Protobuf type {@code TableConfig.ColumnConfig} */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            ColumnConfig, Builder> implements
          ColumnConfigOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * Name of the column.
         *
         * <code>optional string name = 1;</code>
         */
        @Override

        public boolean hasName() {
          return instance.hasName();
        }
        /**
         * Name of the column.
         *
         * <code>optional string name = 1;</code>
         */
        @Override

        public String getName() {
          return instance.getName();
        }
        /**
         * Name of the column.
         *
         * <code>optional string name = 1;</code>
         */
        @Override

        public ByteString
            getNameBytes() {
          return instance.getNameBytes();
        }
        /**
         * Name of the column.
         *
         * <code>optional string name = 1;</code>
         */
        public Builder setName(
            String value) {
          copyOnWrite();
          instance.setName(value);
          return this;
        }
        /**
         * Name of the column.
         *
         * <code>optional string name = 1;</code>
         */
        public Builder clearName() {
          copyOnWrite();
          instance.clearName();
          return this;
        }
        /**
         * Name of the column.
         *
         * <code>optional string name = 1;</code>
         */
        public Builder setNameBytes(
            ByteString value) {
          copyOnWrite();
          instance.setNameBytes(value);
          return this;
        }

        /**
         * SQL type name of the column.
         *
         * <code>optional string sql_type = 2;</code>
         */
        @Override

        public boolean hasSqlType() {
          return instance.hasSqlType();
        }
        /**
         * SQL type name of the column.
         *
         * <code>optional string sql_type = 2;</code>
         */
        @Override

        public String getSqlType() {
          return instance.getSqlType();
        }
        /**
         * SQL type name of the column.
         *
         * <code>optional string sql_type = 2;</code>
         */
        @Override

        public ByteString
            getSqlTypeBytes() {
          return instance.getSqlTypeBytes();
        }
        /**
         * SQL type name of the column.
         *
         * <code>optional string sql_type = 2;</code>
         */
        public Builder setSqlType(
            String value) {
          copyOnWrite();
          instance.setSqlType(value);
          return this;
        }
        /**
         * SQL type name of the column.
         *
         * <code>optional string sql_type = 2;</code>
         */
        public Builder clearSqlType() {
          copyOnWrite();
          instance.clearSqlType();
          return this;
        }
        /**
         * SQL type name of the column.
         *
         * <code>optional string sql_type = 2;</code>
         */
        public Builder setSqlTypeBytes(
            ByteString value) {
          copyOnWrite();
          instance.setSqlTypeBytes(value);
          return this;
        }

        /**
         * Whether this column is part of the primary key.
         *
         * <code>optional KeyType key_type = 6;</code>
         */
        @Override

        public boolean hasKeyType() {
          return instance.hasKeyType();
        }
        /**
         * Whether this column is part of the primary key.
         *
         * <code>optional KeyType key_type = 6;</code>
         */
        @Override

        public KeyType getKeyType() {
          return instance.getKeyType();
        }
        /**
         * Whether this column is part of the primary key.
         *
         * <code>optional KeyType key_type = 6;</code>
         */
        @Override

        public int getKeyTypeValue() {
          return instance.getKeyTypeValue();
        }
        /**
         * Whether this column is part of the primary key.
         *
         * <code>optional KeyType key_type = 6;</code>
         */
        public Builder setKeyType(KeyType value) {
          copyOnWrite();
          instance.setKeyType(value);
          return this;
        }
        /**
         * Whether this column is part of the primary key.
         *
         * <code>optional KeyType key_type = 6;</code>
         */
        public Builder clearKeyType() {
          copyOnWrite();
          instance.clearKeyType();
          return this;
        }
        /**
         * Whether this column is part of the primary key.
         *
         * <code>optional KeyType key_type = 6;</code>
         */
        public Builder setKeyTypeValue(int value) {
          copyOnWrite();
          instance.setKeyTypeValue(value);
          return this;
        }

        /**
         * Whether this column is automatically filled in on insert.
         *
         * <code>optional bool auto_increment = 7;</code>
         */
        @Override

        public boolean hasAutoIncrement() {
          return instance.hasAutoIncrement();
        }
        /**
         * Whether this column is automatically filled in on insert.
         *
         * <code>optional bool auto_increment = 7;</code>
         */
        @Override

        public boolean getAutoIncrement() {
          return instance.getAutoIncrement();
        }
        /**
         * Whether this column is automatically filled in on insert.
         *
         * <code>optional bool auto_increment = 7;</code>
         */
        public Builder setAutoIncrement(boolean value) {
          copyOnWrite();
          instance.setAutoIncrement(value);
          return this;
        }
        /**
         * Whether this column is automatically filled in on insert.
         *
         * <code>optional bool auto_increment = 7;</code>
         */
        public Builder clearAutoIncrement() {
          copyOnWrite();
          instance.clearAutoIncrement();
          return this;
        }

        /**
         * Whether this column may hold NULL.
         *
         * <code>optional bool is_nullable = 8;</code>
         */
        @Override

        public boolean hasIsNullable() {
          return instance.hasIsNullable();
        }
        /**
         * Whether this column may hold NULL.
         *
         * <code>optional bool is_nullable = 8;</code>
         */
        @Override

        public boolean getIsNullable() {
          return instance.getIsNullable();
        }
        /**
         * Whether this column may hold NULL.
         *
         * <code>optional bool is_nullable = 8;</code>
         */
        public Builder setIsNullable(boolean value) {
          copyOnWrite();
          instance.setIsNullable(value);
          return this;
        }
        /**
         * Whether this column may hold NULL.
         *
         * <code>optional bool is_nullable = 8;</code>
         */
        public Builder clearIsNullable() {
          copyOnWrite();
          instance.clearIsNullable();
          return this;
        }
      }
      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new ColumnConfig();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "bitField0_",
                "name_",
                "sqlType_",
                "keyType_",
                "autoIncrement_",
                "isNullable_",
              };
              String info =
                  "\u0000\u0005\u0000\u0001\u0001\b\u0005\u0000\u0000\u0000\u0001\u1208\u0000" +
                  "\u0002\u1208\u0001\u0006\u100c\u0002\u0007\u1007\u0003\b\u1007\u0004";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            Parser<ColumnConfig> parser = PARSER;
            if (parser == null) {              synchronized (ColumnConfig.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<ColumnConfig>(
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


      private static final ColumnConfig DEFAULT_INSTANCE;
      static {
        ColumnConfig defaultInstance = new ColumnConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          ColumnConfig.class, defaultInstance);
      }

      public static ColumnConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<ColumnConfig> PARSER;

      public static Parser<ColumnConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    private int bitField0_;
    public static final int NAME_FIELD_NUMBER = 1;
    private String name_ = "";
    /**
     * Name of the table.
     *
     * <code>optional string name = 1;</code>
     */
    @Override
    public boolean hasName() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * Name of the table.
     *
     * <code>optional string name = 1;</code>
     */
    @Override
    public String getName() {
      return name_;
    }
    /**
     * Name of the table.
     *
     * <code>optional string name = 1;</code>
     */
    @Override
    public ByteString
        getNameBytes() {
      return ByteString.copyFromUtf8(name_);
    }
    /**
     * Name of the table.
     *
     * <code>optional string name = 1;</code>
     */
    private void setName(
        String value) {
      value.getClass();
bitField0_ |= 0x00000001;
      name_ = value;
    }
    /**
     * Name of the table.
     *
     * <code>optional string name = 1;</code>
     */
    private void clearName() {
      bitField0_ = (bitField0_ & ~0x00000001);
      name_ = getDefaultInstance().getName();
    }
    /**
     * Name of the table.
     *
     * <code>optional string name = 1;</code>
     */
    private void setNameBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      name_ = value.toStringUtf8();
       bitField0_ |= 0x00000001;
    }

    public static final int COLUMNS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<ColumnConfig> columns_ = emptyProtobufList();
    /**
     * Columns in this table.
     *
     * <code>repeated ColumnConfig columns = 2;</code>
     */
    @Override
    public List<ColumnConfig> getColumnsList() {
      return columns_;
    }
    /**
     * Columns in this table.
     *
     * <code>repeated ColumnConfig columns = 2;</code>
     */
    public List<? extends ColumnConfigOrBuilder> 
        getColumnsOrBuilderList() {
      return columns_;
    }
    /**
     * Columns in this table.
     *
     * <code>repeated ColumnConfig columns = 2;</code>
     */
    @Override
    public int getColumnsCount() {
      return columns_.size();
    }
    /**
     * Columns in this table.
     *
     * <code>repeated ColumnConfig columns = 2;</code>
     */
    @Override
    public ColumnConfig getColumns(int index) {
      return columns_.get(index);
    }
    /**
     * Columns in this table.
     *
     * <code>repeated ColumnConfig columns = 2;</code>
     */
    public ColumnConfigOrBuilder getColumnsOrBuilder(
        int index) {
      return columns_.get(index);
    }
    private void ensureColumnsIsMutable() {
      Internal.ProtobufList<ColumnConfig> tmp = columns_;
      if (!tmp.isModifiable()) {
        columns_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * Columns in this table.
     *
     * <code>repeated ColumnConfig columns = 2;</code>
     */
    private void setColumns(
        int index, ColumnConfig value) {
      value.getClass();
  ensureColumnsIsMutable();
      columns_.set(index, value);
    }
    /**
     * Columns in this table.
     *
     * <code>repeated ColumnConfig columns = 2;</code>
     */
    private void addColumns(ColumnConfig value) {
      value.getClass();
  ensureColumnsIsMutable();
      columns_.add(value);
    }
    /**
     * Columns in this table.
     *
     * <code>repeated ColumnConfig columns = 2;</code>
     */
    private void addColumns(
        int index, ColumnConfig value) {
      value.getClass();
  ensureColumnsIsMutable();
      columns_.add(index, value);
    }
    /**
     * Columns in this table.
     *
     * <code>repeated ColumnConfig columns = 2;</code>
     */
    private void addAllColumns(
        Iterable<? extends ColumnConfig> values) {
      ensureColumnsIsMutable();
      AbstractMessageLite.addAll(
          values, columns_);
    }
    /**
     * Columns in this table.
     *
     * <code>repeated ColumnConfig columns = 2;</code>
     */
    private void clearColumns() {
      columns_ = emptyProtobufList();
    }
    /**
     * Columns in this table.
     *
     * <code>repeated ColumnConfig columns = 2;</code>
     */
    private void removeColumns(int index) {
      ensureColumnsIsMutable();
      columns_.remove(index);
    }

    public static TableConfig parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TableConfig parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TableConfig parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TableConfig parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TableConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TableConfig parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TableConfig parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TableConfig parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TableConfig parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TableConfig parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TableConfig parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TableConfig parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(TableConfig prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /** Protobuf type {@code TableConfig} */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          TableConfig, Builder> implements
        TableConfigOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * Name of the table.
       *
       * <code>optional string name = 1;</code>
       */
      @Override

      public boolean hasName() {
        return instance.hasName();
      }
      /**
       * Name of the table.
       *
       * <code>optional string name = 1;</code>
       */
      @Override

      public String getName() {
        return instance.getName();
      }
      /**
       * Name of the table.
       *
       * <code>optional string name = 1;</code>
       */
      @Override

      public ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * Name of the table.
       *
       * <code>optional string name = 1;</code>
       */
      public Builder setName(
          String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * Name of the table.
       *
       * <code>optional string name = 1;</code>
       */
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * Name of the table.
       *
       * <code>optional string name = 1;</code>
       */
      public Builder setNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * Columns in this table.
       *
       * <code>repeated ColumnConfig columns = 2;</code>
       */
      @Override
      public List<ColumnConfig> getColumnsList() {
        return Collections.unmodifiableList(
            instance.getColumnsList());
      }
      /**
       * Columns in this table.
       *
       * <code>repeated ColumnConfig columns = 2;</code>
       */
      @Override
      public int getColumnsCount() {
        return instance.getColumnsCount();
      }/**
       * Columns in this table.
       *
       * <code>repeated ColumnConfig columns = 2;</code>
       */
      @Override
      public ColumnConfig getColumns(int index) {
        return instance.getColumns(index);
      }
      /**
       * Columns in this table.
       *
       * <code>repeated ColumnConfig columns = 2;</code>
       */
      public Builder setColumns(
          int index, ColumnConfig value) {
        copyOnWrite();
        instance.setColumns(index, value);
        return this;
      }
      /**
       * Columns in this table.
       *
       * <code>repeated ColumnConfig columns = 2;</code>
       */
      public Builder setColumns(
          int index, ColumnConfig.Builder builderForValue) {
        copyOnWrite();
        instance.setColumns(index, builderForValue.build());
        return this;
      }
      /**
       * Columns in this table.
       *
       * <code>repeated ColumnConfig columns = 2;</code>
       */
      public Builder addColumns(ColumnConfig value) {
        copyOnWrite();
        instance.addColumns(value);
        return this;
      }
      /**
       * Columns in this table.
       *
       * <code>repeated ColumnConfig columns = 2;</code>
       */
      public Builder addColumns(
          int index, ColumnConfig value) {
        copyOnWrite();
        instance.addColumns(index, value);
        return this;
      }
      /**
       * Columns in this table.
       *
       * <code>repeated ColumnConfig columns = 2;</code>
       */
      public Builder addColumns(
          ColumnConfig.Builder builderForValue) {
        copyOnWrite();
        instance.addColumns(builderForValue.build());
        return this;
      }
      /**
       * Columns in this table.
       *
       * <code>repeated ColumnConfig columns = 2;</code>
       */
      public Builder addColumns(
          int index, ColumnConfig.Builder builderForValue) {
        copyOnWrite();
        instance.addColumns(index, builderForValue.build());
        return this;
      }
      /**
       * Columns in this table.
       *
       * <code>repeated ColumnConfig columns = 2;</code>
       */
      public Builder addAllColumns(
          Iterable<? extends ColumnConfig> values) {
        copyOnWrite();
        instance.addAllColumns(values);
        return this;
      }
      /**
       * Columns in this table.
       *
       * <code>repeated ColumnConfig columns = 2;</code>
       */
      public Builder clearColumns() {
        copyOnWrite();
        instance.clearColumns();
        return this;
      }
      /**
       * Columns in this table.
       *
       * <code>repeated ColumnConfig columns = 2;</code>
       */
      public Builder removeColumns(int index) {
        copyOnWrite();
        instance.removeColumns(index);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new TableConfig();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "name_",
              "columns_",
              ColumnConfig.class,
            };
            String info =
                "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u1208\u0000" +
                "\u0002\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<TableConfig> parser = PARSER;
          if (parser == null) {            synchronized (TableConfig.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<TableConfig>(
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


    private static final TableConfig DEFAULT_INSTANCE;
    static {
      TableConfig defaultInstance = new TableConfig();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        TableConfig.class, defaultInstance);
    }

    public static TableConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<TableConfig> PARSER;

    public static Parser<TableConfig> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /** Protobuf type {@code TableConfig} */
  public interface TableConfigOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * Name of the table.
     *
     * <code>optional string name = 1;</code>
     */
    boolean hasName();
    /**
     * Name of the table.
     *
     * <code>optional string name = 1;</code>
     */
    String getName();
    /**
     * Name of the table.
     *
     * <code>optional string name = 1;</code>
     */
    ByteString
        getNameBytes();

    /**
     * Columns in this table.
     *
     * <code>repeated ColumnConfig columns = 2;</code>
     */
    List<TableConfig.ColumnConfig> 
        getColumnsList();
    /**
     * Columns in this table.
     *
     * <code>repeated ColumnConfig columns = 2;</code>
     */
    TableConfig.ColumnConfig getColumns(int index);
    /**
     * Columns in this table.
     *
     * <code>repeated ColumnConfig columns = 2;</code>
     */
    int getColumnsCount();
  }
}

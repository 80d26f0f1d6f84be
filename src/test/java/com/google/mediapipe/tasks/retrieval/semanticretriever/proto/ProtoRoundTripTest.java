/*
 * Round-trips three generated protobuf messages through bytes. A Part carries an enum, a string
 * and byte data. A Metadata with a repeated key-value field is parsed from a ByteString instead of
 * an array. A TableConfig holds a nested column with an enum key type and a boolean.
 */
package com.google.mediapipe.tasks.retrieval.semanticretriever.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import org.junit.Test;

/** The generated protos write a message and parse it back. */
public class ProtoRoundTripTest {

    @Test
    public void memoryAndTableConfigSurviveWriteAndParse() throws Exception {
        MemoryProto.Part part = MemoryProto.Part.newBuilder()
                .setKind(MemoryProto.Part.Kind.IMAGE).setMimeType("image/png")
                .setData(ByteString.copyFrom(new byte[] {1, 2, 3})).build();
        MemoryProto.Part back = MemoryProto.Part.parseFrom(part.toByteArray());
        assertEquals(MemoryProto.Part.Kind.IMAGE, back.getKind());
        assertEquals("image/png", back.getMimeType());
        // A size of 3 shows the bytes came through, not only that the field was set.
        assertEquals(3, back.getData().size());

        MemoryProto.Metadata metadata = MemoryProto.Metadata.newBuilder()
                .addKeyValuePairs(MemoryProto.KeyValuePair.newBuilder().setKey("lang").setValue("zh"))
                .build();
        MemoryProto.Metadata parsed = MemoryProto.Metadata.parseFrom(metadata.toByteString());
        assertEquals("zh", parsed.getKeyValuePairsList().get(0).getValue());

        VectorStoresProto.TableConfig table = VectorStoresProto.TableConfig.newBuilder().setName("memory")
                .addColumns(VectorStoresProto.TableConfig.ColumnConfig.newBuilder().setName("id")
                        .setSqlType("INTEGER").setKeyType(VectorStoresProto.TableConfig.ColumnConfig.KeyType.PRIMARY_KEY)
                        .setAutoIncrement(true))
                .build();
        VectorStoresProto.TableConfig tableBack = VectorStoresProto.TableConfig.parseFrom(table.toByteArray());
        assertEquals("memory", tableBack.getName());
        // getColumns(0) reads the first entry of the repeated columns field.
        assertTrue(tableBack.getColumns(0).getAutoIncrement());
        assertEquals(VectorStoresProto.TableConfig.ColumnConfig.KeyType.PRIMARY_KEY, tableBack.getColumns(0).getKeyType());
    }
}

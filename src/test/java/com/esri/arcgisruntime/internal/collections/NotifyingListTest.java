/*
 * Checks that NotifyingList keeps its Java contents and a CoreVector in step in both directions.
 * It also checks that each operation raises exactly one ListChangedEvent, holding the action, the
 * start index and the items involved.
 */
package com.esri.arcgisruntime.internal.collections;

import static org.junit.Assert.assertEquals;

import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.standin.ListenableArrayList;
import com.esri.arcgisruntime.util.ListChangedEvent;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotifyingListTest {

  private CoreVector coreVector;
  private NotifyingList<String> list;
  private final List<ListChangedEvent<String>> events = new ArrayList<>();

  @Before
  public void setUp() {
    coreVector = new CoreVector();
    list = new NotifyingList<>(new ListenableArrayList<>(), coreVector);
    // Every event is recorded in order, for the assertions below.
    list.addListChangedListener(events::add);
  }

  @Test
  public void addsAreMirroredIntoTheCoreVectorAndAnnouncedOnce() {
    list.add("管点");
    list.addAll(Arrays.asList("管线", "井"));

    assertEquals(3, coreVector.getSize());
    assertEquals("井", coreVector.getElement(2).getValue());
    assertEquals(2, events.size());
    assertEquals(ListChangedEvent.Action.ADDED, events.get(1).getAction());
    // The batch event starts at index 1, the position of its first item.
    assertEquals(1, events.get(1).getIndex());
    assertEquals(Arrays.asList("管线", "井"), events.get(1).getItems());
  }

  @Test
  public void elementAddedByTheEngineJoinsTheList() {
    list.add("管点");
    // An insert made only on the core side must show up in the Java list as well.
    coreVector.insert(0, new CoreElement("图层"));

    assertEquals(Arrays.asList("图层", "管点"), list);
    // The engine-side insert is announced as the second event, at index 0.
    assertEquals(0, events.get(1).getIndex());
    assertEquals(Arrays.asList("图层"), events.get(1).getItems());
  }

  @Test
  public void removeAllSendsOneEventWithoutAStartIndex() {
    list.addAll(Arrays.asList("a", "b", "c"));
    events.clear();

    list.removeAll(Arrays.asList("a", "c"));

    assertEquals(Arrays.asList("b"), list);
    assertEquals(1, coreVector.getSize());
    assertEquals(1, events.size());
    // a and c were at positions 0 and 2, not one contiguous run, and the event reports index -1.
    assertEquals(-1, events.get(0).getIndex());
    assertEquals(ListChangedEvent.Action.REMOVED, events.get(0).getAction());
    assertEquals(Arrays.asList("a", "c"), events.get(0).getItems());
  }
}

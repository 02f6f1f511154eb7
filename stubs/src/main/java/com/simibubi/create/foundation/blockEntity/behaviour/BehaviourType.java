// Stand-in for Create 6's BehaviourType: the key a behaviour is kept under.
package com.simibubi.create.foundation.blockEntity.behaviour;

public class BehaviourType<T extends BlockEntityBehaviour> {
}

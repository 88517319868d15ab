/*
 * Fabric data-generation entrypoint whose callback adds no providers, so it contributes nothing to
 * a datagen run.
 */
package id_rv.planeswalkers;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class PlaneswalkersDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
	}
}

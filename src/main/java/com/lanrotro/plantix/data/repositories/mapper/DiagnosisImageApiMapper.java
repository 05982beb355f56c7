/*
 * Turns a diagnosis UploadResponse into one result chosen by its feed-forward code: a quality
 * issue, an object issue, a crop group, a single crop or a detected pathogen. The crop branches
 * share getCropFromResponse and getOpticalMatchingPathogens and build a DiagnosisImageResultUpdate
 * with state 1, 2 or 3. Recoverable problems go to the injected CaughtExceptionHandler while
 * mapping continues; unsupported crops throw the checked UnsupportedCropException.
 */
package com.lanrotro.plantix.data.repositories.mapper;

import com.lanrotro.plantix.data.api.models.diagnosis.DiagnosisReferenceImages;
import com.lanrotro.plantix.data.api.models.diagnosis.NetResponse;
import com.lanrotro.plantix.data.api.models.diagnosis.ProbabilityResponse;
import com.lanrotro.plantix.data.api.models.diagnosis.UploadResponse;
import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageResultUpdate;
import com.lanrotro.plantix.data.database.room.entities.DiagnosisPathogenEntity;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.domain.crop.Crop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiagnosisImageApiMapper {

    public final CaughtExceptionHandler exceptionHandler;

    public DiagnosisImageApiMapper(CaughtExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }

    /**
     * Dispatches on feed-forward codes 1 to 5. An unknown code is reported and mapped to a
     * BAD_IMAGE quality issue rather than thrown.
     */
    public final DiagnosisUploadResult mapResultToState(String imageId, UploadResponse uploadResponse) throws UnsupportedCropException {
        int feedForwardResponse = uploadResponse.getFeedForwardResponse();
        switch (feedForwardResponse) {
            case 1: {
                String infoText = uploadResponse.getFeedForwardCause();
                // This throw sits outside the try below, so a missing cause reaches the caller
                // instead of becoming BAD_IMAGE.
                if (infoText == null) {
                    throw new IllegalArgumentException("Fatal error in response: Can't map response with feedForwardResult = 1, but no cause!");
                }
                QualityIssue qualityIssue;
                try {
                    QualityIssue.Cause cause = QualityIssue.Cause.fromKey(infoText);
                    String exampleImageUrl = null;
                    // Only these two causes get an example image: the first reference URL of the
                    // first disease net response. If either list is empty, the gap is reported and
                    // the URL stays null.
                    if (cause == QualityIssue.Cause.TOO_FAR || cause == QualityIssue.Cause.BLURRY) {
                        List<NetResponse> responses = uploadResponse.getResponses();
                        if (responses.size() > 0) {
                            NetResponse diseaseResponse = responses.get(0);
                            DiagnosisReferenceImages referenceImages = diseaseResponse.getReferenceImages();
                            if (referenceImages.getImageUrls().size() > 0) {
                                exampleImageUrl = referenceImages.getImageUrls().get(0);
                            } else {
                                exceptionHandler.report(new IllegalArgumentException("No reference images found."));
                            }
                        } else {
                            exceptionHandler.report(new IllegalArgumentException("No disease net response to get a reference image."));
                        }
                    }
                    qualityIssue = new QualityIssue(cause, exampleImageUrl);
                } catch (IllegalArgumentException e) {
                    exceptionHandler.report(e);
                    qualityIssue = new QualityIssue(QualityIssue.Cause.BAD_IMAGE);
                }
                return qualityIssue;
            }
            case 2: {
                List<NetResponse> objectsResponse = uploadResponse.getObjectsNetResponse();
                // Only the first objects-net entry is used; an empty list throws
                // IndexOutOfBoundsException.
                return new ObjectIssue(objectsResponse.get(0).getName());
            }
            case 3: {
                List<NetResponse> plantNetResponse = uploadResponse.getPlantNetResponse();
                List<Crop> crops = new ArrayList<>(plantNetResponse.size());
                List<String> unknownCrops = new ArrayList<>();
                for (NetResponse cropResponse : plantNetResponse) {
                    String cropKey = cropResponse.getName();
                    try {
                        Crop crop = Crop.fromKey(cropKey);
                        crops.add(crop);
                    } catch (IllegalArgumentException e) {
                        exceptionHandler.report(e);
                        unknownCrops.add(cropKey);
                    }
                }

                // A crop group needs at least two supported crops. Example: for names [a, b, c]
                // with b and c unknown, one crop is left, so the exception names [b, c] with state
                // 1.
                if (crops.size() < 2) {
                    throw new UnsupportedCropException(unknownCrops, 1);
                }

                // -1: no most likely pathogen
                List<DiagnosisPathogenEntity> pathogens = getOpticalMatchingPathogens(imageId, uploadResponse.getProbabilities(), -1);
                // State 1 stores the crop list and leaves the single crop and the pathogen id
                // null.
                DiagnosisImageResultUpdate update = new DiagnosisImageResultUpdate(
                        imageId,
                        1,
                        Collections.unmodifiableList(crops),
                        null,
                        null
                );
                return new CropGroupDetectedIssue(update, pathogens, crops);
            }
            case 4: {
                Crop crop = getCropFromResponse(uploadResponse);
                List<DiagnosisPathogenEntity> pathogens = getOpticalMatchingPathogens(imageId, uploadResponse.getProbabilities(), -1);
                DiagnosisImageResultUpdate update = new DiagnosisImageResultUpdate(
                        imageId,
                        2,
                        null,
                        crop,
                        null
                );
                return new CropDetectedIssue(update, pathogens, crop);
            }
            case 5: {
                Crop crop = getCropFromResponse(uploadResponse);
                List<ProbabilityResponse> probabilities = uploadResponse.getProbabilities();
                // The first probability is taken as the most likely pathogen, so an empty list
                // throws here. Its id flags the matching entity and is stored with state 3.
                int mostLikelyMatchedPathogenId = probabilities.get(0).getPeatId();

                List<DiagnosisPathogenEntity> pathogens = getOpticalMatchingPathogens(imageId, probabilities, mostLikelyMatchedPathogenId);
                DiagnosisImageResultUpdate update = new DiagnosisImageResultUpdate(imageId,
                        3,
                        null,
                        crop,
                        mostLikelyMatchedPathogenId
                );
                return new PathogenDetectedIssue(update, pathogens, crop, mostLikelyMatchedPathogenId);
            }
            default: {
                exceptionHandler.report(new IllegalArgumentException("Can't map upload result for feed forward state: " + feedForwardResponse));
                return new QualityIssue(QualityIssue.Cause.BAD_IMAGE);
            }
        }
    }

    /**
     * Reads only the first plant net entry. An unknown key is rethrown as the checked
     * UnsupportedCropException with state 2, keeping the original exception as its cause.
     */
    public final Crop getCropFromResponse(UploadResponse uploadResponse) throws UnsupportedCropException {
        String cropKey = uploadResponse.getPlantNetResponse().get(0).getName();
        try {
            return Crop.fromKey(cropKey);
        } catch (IllegalArgumentException e) {
            UnsupportedCropException exception = new UnsupportedCropException(cropKey, 2);
            exception.initCause(e);
            throw exception;
        }
    }

    /**
     * Builds entities only from optical matches and flags the one whose peat id equals
     * mostLikelyMatchedPathogenId. Returns a read-only list; -1 means no pathogen is expected.
     */
    public final List<DiagnosisPathogenEntity> getOpticalMatchingPathogens(String imageId, List<ProbabilityResponse> probabilities, int mostLikelyMatchedPathogenId) {
        List<DiagnosisPathogenEntity> pathogenEntities = new ArrayList<>();

        if (!probabilities.isEmpty()) {
            // index counts optical matches only. Example: [A no match, B match, C match] gives B
            // index 0 and C index 1.
            int index = 0;
            for (ProbabilityResponse probability : probabilities) {
                if (probability.isOpticalMatch()) {
                    boolean isMostLikelyMatch = mostLikelyMatchedPathogenId == probability.getPeatId();
                    List<String> referencesImageUrls = Collections.unmodifiableList(new ArrayList<>(probability.getReferenceImages()));

                    pathogenEntities.add(new DiagnosisPathogenEntity(0, imageId, probability.getPeatId(),
                            index, referencesImageUrls, isMostLikelyMatch));
                    index++;
                }
            }
        }

        // When a most-likely id is given, at least one optical match is required; with -1, an
        // empty result is allowed.
        if (mostLikelyMatchedPathogenId != -1 && pathogenEntities.isEmpty()) {
            throw new IllegalArgumentException("Probabilities must contain matched pathogen!");
        }
        return Collections.unmodifiableList(pathogenEntities);
    }


    /**
     * Checked exception whose message carries the offending crop key or keys and the image state.
     * Its constructors are private, so only this mapper creates it.
     */
    public static final class UnsupportedCropException extends Exception {
        private UnsupportedCropException(String cropKey, int diagnosisImageState) {
            super("Unsupported cropKey in UploadResponse! Crop: " + cropKey + ". DiagnosisImageState: " + diagnosisImageState);
        }

        private UnsupportedCropException(List<String> cropKeys, int diagnosisImageState) {
            super("Unsupported cropKeys in UploadResponse! Crops: " + cropKeys.toString() + ". DiagnosisImageState: " + diagnosisImageState);
        }
    }
}
